/*
 * An Epoxy model that builds a StickerCarousalCustom view in code and pushes its configuration
 * into it. Each setter records its attribute in a bit set. Within the padding group (resource, dp,
 * Padding object) and the sizing group (views on screen, prefetch count), setting one member
 * clears the others. The full bind applies the chosen member of each group, and the two-argument
 * bind compares against the previous model so that only changed values reach the view. addTo
 * rejects a model whose models list was never set, and equals and hashCode cover every value plus
 * whether each listener is present, which is what Epoxy diffing uses.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class StickerCarousalCustomModel_ extends EpoxyModel<StickerCarousalCustom> implements GeneratedModel<StickerCarousalCustom>, StickerCarousalCustomModelBuilder {
  /**
   * Bit positions: 0 hasFixedSize, 1 numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3
   * paddingRes, 4 paddingDp, 5 padding, 6 models. The setters keep at most one of bits 1–2 and at
   * most one of bits 3–5 set.
   */
  private final BitSet assignedAttributes = new BitSet(7);
  private boolean hasFixedSize_Boolean = false;
  private float numViewsToShowOnScreen_Float = 0.0f;
  private int initialPrefetchItemCount_Int = 0;
  @DimenRes
  private int paddingRes_Int = 0;
  @Dimension(unit = Dimension.DP)
  private int paddingDp_Int = -1;
  @Nullable
  private StickerCarousalCustom.Padding padding_Padding = null;
  @NonNull
  private List<? extends EpoxyModel<?>> models_List;

  /**
   * The four listeners take part in equals and hashCode only as present or absent, so replacing
   * one non-null listener with another does not make two models differ.
   */
  private OnModelBoundListener<StickerCarousalCustomModel_, StickerCarousalCustom> onModelBoundListener_Epoxy;
  private OnModelUnboundListener<StickerCarousalCustomModel_, StickerCarousalCustom> onModelUnboundListener_Epoxy;
  private OnModelVisibilityStateChangedListener<StickerCarousalCustomModel_, StickerCarousalCustom> onModelVisibilityStateChangedListener_Epoxy;
  private OnModelVisibilityChangedListener<StickerCarousalCustomModel_, StickerCarousalCustom> onModelVisibilityChangedListener_Epoxy;

  @Override
 @NonNull public StickerCarousalCustomModel_ reset() {
    onModelBoundListener_Epoxy = null;
    onModelUnboundListener_Epoxy = null;
    onModelVisibilityStateChangedListener_Epoxy = null;
    onModelVisibilityChangedListener_Epoxy = null;
    assignedAttributes.clear();
    hasFixedSize_Boolean = false;
    numViewsToShowOnScreen_Float = 0f;
    initialPrefetchItemCount_Int = 0;
    paddingRes_Int = 0;
    paddingDp_Int = -1;
    padding_Padding = null;
    models_List = null;
    super.reset();
    return this;
  }

  @Override
  public void bind(StickerCarousalCustom object) {
    super.bind(object);
    // Checks bits 3, 4 and 5 in order, but since each padding setter clears the other two, at most
    // one can be set.
    if (assignedAttributes.get(3)) {
      object.setPaddingRes(paddingRes_Int);
    } else if (assignedAttributes.get(4)) {
      object.setPaddingDp(paddingDp_Int);
    } else if (assignedAttributes.get(5)) {
      object.setPadding(padding_Padding);
    } else {
      // No padding attribute was set, fall back to the default dp value.
      object.setPaddingDp(paddingDp_Int);
    }
    // Always applied; if never set, the default false is pushed.
    object.setHasFixedSize(hasFixedSize_Boolean);
    if (assignedAttributes.get(1)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (assignedAttributes.get(2)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      // Neither attribute was set, fall back to the default value.
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    object.setModels(models_List);
  }

  @Override
  public void bind(StickerCarousalCustom object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so everything is
    // rebound.
    if (!(previousModel instanceof StickerCarousalCustomModel_)) {
      bind(object);
      return;
    }
    StickerCarousalCustomModel_ that = (StickerCarousalCustomModel_) previousModel;
    super.bind(object);
    if (assignedAttributes.get(3)) {
      if (this.paddingRes_Int != that.paddingRes_Int) {
        object.setPaddingRes(paddingRes_Int);
      }
    } else if (assignedAttributes.get(4)) {
      if (this.paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else if (assignedAttributes.get(5)) {
      // Compare Padding objects only when the previous model also used one; otherwise the view
      // still holds resource or dp padding and must be overwritten.
      if (that.assignedAttributes.get(5)) {
          if (this.padding_Padding != null ? !this.padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
              object.setPadding(padding_Padding);
          }
      }
      else {
          object.setPadding(padding_Padding);
      }
    } else if (that.assignedAttributes.get(3)
        || that.assignedAttributes.get(4)
        || that.assignedAttributes.get(5)) {
      // Reached when this model chose no padding source. If the previous model had chosen one, the
      // default dp value is restored; if neither had, the view already holds the default and no
      // call is made.
      object.setPaddingDp(paddingDp_Int);
    }
    if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      object.setHasFixedSize(hasFixedSize_Boolean);
    }
    // Same scheme as padding. For example, with a previous value of 2.0f and a current value of
    // 2.0f, no call is made; with 2.5f, setNumViewsToShowOnScreen runs.
    if (assignedAttributes.get(1)) {
      if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (assignedAttributes.get(2)) {
      if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else if (that.assignedAttributes.get(1)
        || that.assignedAttributes.get(2)) {
      // Neither sizing bit is set here, but the previous model set one, so the default 0f is
      // pushed back.
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // List equals compares the elements, so a new list holding equal models skips setModels.
    if (this.models_List != null ? !this.models_List.equals(that.models_List) : that.models_List != null) {
      object.setModels(models_List);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    // Built in code, not inflated; it spans the parent's width and wraps its height.
    EpoxyRecyclerView v = new StickerCarousalCustom(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only models() sets bit 6; this check runs after the model has already gone through
    // super.addTo and the debug validation.
    if (!assignedAttributes.get(6)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ hasFixedSize(boolean hasFixedSize) {
    // onMutation runs before the field changes so the base class can see the change against the
    // state it recorded when the model was added.
    assignedAttributes.set(0);
    onMutation();
    this.hasFixedSize_Boolean = hasFixedSize;
    return this;
  }

  public boolean hasFixedSize() {
    return hasFixedSize_Boolean;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
    // Setting the view count drops any prefetch count and resets it to 0. For example,
    // initialPrefetchItemCount(4) followed by numViewsToShowOnScreen(2.5f) leaves bit 1 set, bit 2
    // clear and the prefetch count at 0, so equals and hashCode see no stale value.
    assignedAttributes.set(1);
    assignedAttributes.clear(2);
    initialPrefetchItemCount_Int = 0;
    onMutation();
    this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
    return this;
  }

  public float numViewsToShowOnScreenFloat() {
    return numViewsToShowOnScreen_Float;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ initialPrefetchItemCount(int initialPrefetchItemCount) {
    // Mirror of numViewsToShowOnScreen: the view count is cleared and reset to 0f.
    assignedAttributes.set(2);
    assignedAttributes.clear(1);
    numViewsToShowOnScreen_Float = 0f;
    onMutation();
    this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
    return this;
  }

  public int initialPrefetchItemCountInt() {
    return initialPrefetchItemCount_Int;
  }

  /**
   * The res dimension used for the left, right, top and bottom padding.
   */
  @Override
 @NonNull public StickerCarousalCustomModel_ paddingRes(@DimenRes int paddingRes) {
    // Choosing a resource clears the dp and Padding choices and resets them to -1 and null.
    assignedAttributes.set(3);
    assignedAttributes.clear(4);
    paddingDp_Int = -1;
    assignedAttributes.clear(5);
    padding_Padding = null;
    onMutation();
    this.paddingRes_Int = paddingRes;
    return this;
  }

  @DimenRes
  public int paddingResInt() {
    return paddingRes_Int;
  }

  /**
   * The dp dimen used for the left, right, top and bottom padding.
   */
  @Override
 @NonNull public StickerCarousalCustomModel_ paddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
    // Choosing dp clears the resource and Padding choices and resets them to 0 and null.
    assignedAttributes.set(4);
    assignedAttributes.clear(3);
    paddingRes_Int = 0;
    assignedAttributes.clear(5);
    padding_Padding = null;
    onMutation();
    this.paddingDp_Int = paddingDp;
    return this;
  }

  @Dimension(unit = Dimension.DP)
  public int paddingDpInt() {
    return paddingDp_Int;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ padding(@Nullable StickerCarousalCustom.Padding padding) {
    // padding(null) still sets bit 5, so bind calls setPadding(null) instead of falling back to
    // the default dp.
    assignedAttributes.set(5);
    assignedAttributes.clear(3);
    paddingRes_Int = 0;
    assignedAttributes.clear(4);
    paddingDp_Int = -1;
    onMutation();
    this.padding_Padding = padding;
    return this;
  }

  @Nullable
  public StickerCarousalCustom.Padding paddingPadding() {
    return padding_Padding;
  }

 @Override
 @NonNull public StickerCarousalCustomModel_ models(@NonNull List<? extends EpoxyModel<?>> models) {
    // Rejects null despite the annotation; bit 6 stays clear, so a later addTo still fails.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedAttributes.set(6);
    onMutation();
    models_List = models;
    return this;
  }

 @NonNull public List<? extends EpoxyModel<?>> models() {
    return models_List;
  }
  
  @Override
 @NonNull public StickerCarousalCustomModel_ onBind(OnModelBoundListener<StickerCarousalCustomModel_, StickerCarousalCustom> listener) {
    // Listener setters mark a mutation but set no bit, since bind never reads listeners.
    onMutation();
    this.onModelBoundListener_Epoxy = listener;
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ onUnbind(OnModelUnboundListener<StickerCarousalCustomModel_, StickerCarousalCustom> listener) {
    onMutation();
    this.onModelUnboundListener_Epoxy = listener;
    return this;
  }

 @Override 
 @NonNull public StickerCarousalCustomModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StickerCarousalCustomModel_, StickerCarousalCustom> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_Epoxy = listener;
    return this;
  }

 @Override 
 @NonNull public StickerCarousalCustomModel_ onVisibilityChanged(OnModelVisibilityChangedListener<StickerCarousalCustomModel_, StickerCarousalCustom> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_Epoxy = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StickerCarousalCustom view) {
    if (onModelVisibilityChangedListener_Epoxy != null) {
      // The custom listener runs before the base class handles the same event.
      onModelVisibilityChangedListener_Epoxy.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, StickerCarousalCustom view) {
    if (onModelVisibilityStateChangedListener_Epoxy != null) {
      onModelVisibilityStateChangedListener_Epoxy.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ layout(@LayoutRes int layoutRes) {
    // Views here are built by buildView, so layout resources are refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ show() {
    super.show();
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
 @NonNull public StickerCarousalCustomModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, StickerCarousalCustom object, int position) {
    // Fails if an attribute changed after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(StickerCarousalCustom object, int position) {

    // The bound listener runs before the second validation, so a listener that mutates the model
    // is caught by it.
    if (onModelBoundListener_Epoxy != null) {
      onModelBoundListener_Epoxy.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid the carousel fills a whole row.
    return totalSpanCount;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean shouldSaveViewState() {
    // Asks Epoxy to save and restore this view's state across recycling.
    return true;
  }

  @Override
  public void unbind(StickerCarousalCustom object) {
    super.unbind(object);
    // The unbound listener runs after the base unbind and before object.clear().
    if (onModelUnboundListener_Epoxy != null) {
      onModelUnboundListener_Epoxy.onModelUnbound(this, object);
    }
    object.clear();
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public String toString() {
    return "StickerCarousalCustomModel_{" +
        "hasFixedSize_Boolean=" + hasFixedSize_Boolean +
        ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
        ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
        ", paddingRes_Int=" + paddingRes_Int +
        ", paddingDp_Int=" + paddingDp_Int +
        ", padding_Padding=" + padding_Padding +
        ", models_List=" + models_List +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StickerCarousalCustomModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    StickerCarousalCustomModel_ that = (StickerCarousalCustomModel_) o;

    // Only whether each listener is present is compared, matching hashCode's 1-or-0 terms.
    if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_Epoxy == null) != (that.onModelVisibilityChangedListener_Epoxy == null)) {
      return false;
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
      return false;
    }
    if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
      return false;
    }
    if (paddingRes_Int != that.paddingRes_Int) {
      return false;
    }
    if (paddingDp_Int != that.paddingDp_Int) {
      return false;
    }
      if (this.padding_Padding != null ? !this.padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
          return false;
      }
      if (this.models_List != null ? !this.models_List.equals(that.models_List) : that.models_List != null) {
          return false;
      }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when present and 0 when absent, consistent with equals.
    result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_Epoxy != null ? 1 : 0);
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // The == comparison with +0.0f is true for -0.0f as well, so both zeros hash to 0. Equals
    // still tells them apart, and equal objects keep equal hashes. Any other value, for example
    // 1.5f, contributes its raw bits.
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
      int result1;
      // The accumulation continues in result1 with the same multiplier 31, so the two last terms
      // fold in exactly as if result had been reused.
      result1 = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
      result1 = 31 * result1 + (models_List != null ? models_List.hashCode() : 0);
      return result1;
  }
}
