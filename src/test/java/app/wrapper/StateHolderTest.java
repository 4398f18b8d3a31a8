/*
 * Checks by reflection that the shared StateHolder.state has a public parserFactory field holding
 * a ParserFactory.
 */
package app.wrapper;

import static org.junit.Assert.assertTrue;

import app.text.ParserFactory;
import org.junit.Test;

public class StateHolderTest {
    @Test
    public void sharedStateHoldsAParserFactory() throws Exception {
        Object factory = StateHolder.state.getClass().getField("parserFactory").get(StateHolder.state);
        assertTrue(factory instanceof ParserFactory);
    }
}
