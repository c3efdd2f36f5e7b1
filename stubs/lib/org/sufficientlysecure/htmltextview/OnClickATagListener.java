// Stand-in for HtmlTextView (org.sufficientlysecure:html-textview, not served): told when a link in the shown HTML is tapped.
package org.sufficientlysecure.htmltextview;

import android.view.View;
import androidx.annotation.Nullable;

public interface OnClickATagListener {
    /**
     * spannedText is the link's text, href its target. Returning true means the tap was handled;
     * false lets the view open the link as usual.
     */
    boolean onClick(View widget, String spannedText, @Nullable String href);
}
