// Stand-in for androidx.appcompat's toolbar: the presenter of its expanded action view (h0) and that view's item (b).
package androidx.appcompat.widget;

public class Toolbar {
    public ExpandedPresenter h0;

    public static class ExpandedPresenter {
        public ExpandedItem b;
    }

    public static class ExpandedItem {
        public boolean expanded = true;

        /**
         * Never refuses here, unlike the real menu item.
         */
        public boolean collapseActionView() {
            expanded = false;
            return true;
        }
    }
}
