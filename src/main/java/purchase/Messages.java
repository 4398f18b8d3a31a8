/*
 * Defines the data classes of the purchase plugin's messages to Dart, where a choice message
 * carries its products as product messages, plus a messenger-bound callback API and a codec kept
 * to its one INSTANCE.
 */
package purchase;

import java.util.List;

import messaging.Messenger;

/** The messages that the in-app purchase plugin sends to Dart. */
public final class Messages {
    private Messages() {
    }

    /**
     * Only the string "subs" converts to SUBS; any other string, null included, becomes INAPP.
     */
    public enum ProductType {
        INAPP, SUBS
    }

    public static final class ProductMessage {
        public String id;
        public String token;
        public ProductType type;
    }

    public static final class ChoiceMessage {
        public String originalTransactionId;
        public String transactionToken;
        public List<ProductMessage> products;
    }

    public static final class CallbackApi {
        public final Messenger messenger;

        public CallbackApi(Messenger messenger) {
            this.messenger = messenger;
        }
    }

    public static final class Codec {
        public static final Codec INSTANCE = new Codec();

        private Codec() {
        }
    }
}
