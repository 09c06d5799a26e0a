// Stand-in for DiscreteScrollView (not served here): changes an item by its distance from the centre
// (0 at the centre, -1 / 1 one item away).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
