package app.dispatch4;

import app.localauth.AuthResultReply;
import app.localauth.LocalAuthHandler;
import app.localauth.LocalAuthMessages;

/**
 * Where an authentication's end is reported; kind 6 frees the handler for the next one and answers the Dart side.
 */
public final class CallbackRouter {
    public final int kind;
    private final LocalAuthHandler handler;
    private final AuthResultReply reply;

    public CallbackRouter(int kind, LocalAuthHandler handler, AuthResultReply reply) {
        this.kind = kind;
        this.handler = handler;
        this.reply = reply;
    }

    /**
     * The handler is freed before the reply is sent, so an authentication started in answer to the
     * reply finds none in progress.
     */
    public void complete(LocalAuthMessages.AuthResult result) {
        handler.authInProgress.set(false);
        handler.authenticationHelper = null;
        reply.send(result);
    }
}
