/*
 * Describes one sticker-pack carousel row for an Epoxy list. Chained setters each call onMutation
 * and then store the header text, download count, sticker count, download flag, pack name, click
 * listener, sticker stamp models and arFlag on fields from StickerCarousalModelOld, and each
 * returns this. During binding, handlePreBind and handlePostBind check that the model's hash has
 * not changed since addTo. Optional bound, unbound and visibility listeners run around the
 * parent's own callbacks. equals and hashCode drive Epoxy's diffing, and they compare the click
 * listener and the stamp list only by whether they are null, so replacing either with another
 * non-null value does not count as a change.
 */
package com.priviBex.main.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.priviBex.main.R;

import java.util.List;

public class StickerCarousalModelOld_ extends StickerCarousalModelOld implements GeneratedModel<StickerCarousalModelOld.Holder>, StickerCarousalModelOldBuilder {
  /**
   * Called from handlePostBind once the parent has bound the holder; null means no callback. The
   * four listener fields take part in equals and hashCode only through their nullness.
   */
  private OnModelBoundListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The parent adds the model to the controller first; addWithDebugValidation then records the
   * state that later validateStateHasNotChangedSinceAdded checks against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Epoxy calls this to get an empty holder for a new view; the holder is filled in when the view
   * is bound.
   */
  @Override
  public StickerCarousalModelOld.Holder createNewHolder() {
    return new StickerCarousalModelOld.Holder();
  }

  /**
   * Used unless layout(int) has set a different resource.
   */
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.stickercarousallayoutold;
  }

  /**
   * Each id overload passes its arguments to EpoxyModel's id hashing and returns this typed as the
   * subclass, so a chain such as id(...).headertext(...) can still reach this class's setters.
   */
  @Override
  public StickerCarousalModelOld_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StickerCarousalModelOld_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StickerCarousalModelOld_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StickerCarousalModelOld_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public StickerCarousalModelOld_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StickerCarousalModelOld_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Overrides the resource from getDefaultLayout for this one model and keeps the chain typed as
   * the subclass.
   */
  @Override
  public StickerCarousalModelOld_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * show(), show(boolean) and hide() set the parent's shown state, which super.equals and
   * super.hashCode include, so toggling it shows up in diffing.
   */
  @Override
  public StickerCarousalModelOld_ show() {
    super.show();
    return this;
  }

  @Override
  public StickerCarousalModelOld_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StickerCarousalModelOld_ hide() {
    super.hide();
    return this;
  }

  @Override
  public StickerCarousalModelOld_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Runs before the parent's bind. If any hashed field was assigned after addTo, for example
   * headertext set directly without its setter, the hash differs from the recorded one and Epoxy
   * reports the given message with the position.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      final StickerCarousalModelOld.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bound listener runs before the second check, so a change made inside bind or inside the
   * listener itself is still caught by the validation with the "during the bind call" message.
   */
  @Override
  public void handlePostBind(final StickerCarousalModelOld.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation comes before the assignment because going from null to a listener changes hashCode,
   * and Epoxy must be able to reject that change once the model is in a controller.
   */
  @Override
  public StickerCarousalModelOld_ onBind(
      OnModelBoundListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StickerCarousalModelOld_ onUnbind(
      OnModelUnboundListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StickerCarousalModelOld_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public StickerCarousalModelOld_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stored as given; equals compares it by value, so setting "Pets" on one model and "Pets" on
   * another keeps them equal for diffing.
   */
  @Override
  public StickerCarousalModelOld_ headertext(String headerText) {
    onMutation();
    this.headertext = headerText;
    return this;
  }

  public String headertext() {
    return headertext;
  }

  @Override
  public StickerCarousalModelOld_ downloadnumber(String downloadNumber) {
    onMutation();
    this.downloadnumber = downloadNumber;
    return this;
  }

  public String downloadnumber() {
    return downloadnumber;
  }

  @Override
  public StickerCarousalModelOld_ stickerscount(String stickersCount) {
    onMutation();
    this.stickerscount = stickersCount;
    return this;
  }

  public String stickerscount() {
    return stickerscount;
  }

  /**
   * Boxed Boolean, so null is a third state; equals and hashCode treat null as distinct from both
   * true and false.
   */
  @Override
  public StickerCarousalModelOld_ downloadaction(Boolean downloadAction) {
    onMutation();
    this.downloadaction = downloadAction;
    return this;
  }

  public Boolean downloadaction() {
    return downloadaction;
  }

  @Override
  public StickerCarousalModelOld_ fullpackname(String fullPackName) {
    onMutation();
    this.fullpackname = fullPackName;
    return this;
  }

  public String fullpackname() {
    return fullpackname;
  }

  /**
   * A null argument clears the field instead of being wrapped. A non-null one is wrapped so that,
   * on click, the listener receives this model, its holder and the clicked view.
   */
  @Override
  public StickerCarousalModelOld_ clickListener(
      OnModelClickListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Stored without wrapping; the listener then receives only the clicked View.
   */
  @Override
  public StickerCarousalModelOld_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * The list is kept by reference, and hashCode only records whether it is null. Adding or
   * removing stamp models in the same list therefore neither changes equality nor trips the
   * bind-time state validation.
   */
  @Override
  public StickerCarousalModelOld_ stickerStampModels(List<StickersStampModel_> stickerStampModels) {
    onMutation();
    this.stickerStampModels = stickerStampModels;
    return this;
  }

  public List<StickersStampModel_> stickerStampModels() {
    return stickerStampModels;
  }

  @Override
  public StickerCarousalModelOld_ arFlag(String arFlag) {
    onMutation();
    this.arFlag = arFlag;
    return this;
  }

  public String arFlag() {
    return arFlag;
  }

  /**
   * Sets every field of this class back to null, including the click listener and stamp list held
   * by the parent class, and then lets the parent reset its own state, so a reused model carries
   * nothing from its earlier setup.
   */
  @Override
  public StickerCarousalModelOld_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.headertext = null;
    this.downloadnumber = null;
    this.stickerscount = null;
    this.downloadaction = null;
    this.fullpackname = null;
    this.clickListener = null;
    this.stickerStampModels = null;
    this.arFlag = null;
    super.reset();
    return this;
  }

  /**
   * The parent unbinds first, and then the listener sees the holder in its unbound state.
   */
  @Override
  public void unbind(StickerCarousalModelOld.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Unlike unbind, the listener here runs before the parent's handling of the new visibility
   * state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, StickerCarousalModelOld.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) { onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState); }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, StickerCarousalModelOld.Holder holder) {
    // The listener receives the same four measurements as the parent, passed in the same order as
    // the parameters.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) { onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth); }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Equality drives Epoxy's diffing. clickListener, stickerStampModels and the four listeners are
   * compared only by whether they are null; the other fields are compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StickerCarousalModelOld_)) {
      return false;
    }
    // super.equals covers the parent's part of the state, such as id, layout and shown state,
    // before the fields of this class are compared.
    if (!super.equals(o)) {
      return false;
    }
    StickerCarousalModelOld_ that = (StickerCarousalModelOld_) o;
    // Two models each holding a different non-null bound listener are equal, so swapping one
    // callback for another does not make Epoxy rebind the row.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (headertext != null ? !headertext.equals(that.headertext) : that.headertext != null) {
      return false;
    }
    if (downloadnumber != null ? !downloadnumber.equals(that.downloadnumber) : that.downloadnumber != null) {
      return false;
    }
    if (stickerscount != null ? !stickerscount.equals(that.stickerscount) : that.stickerscount != null) {
      return false;
    }
    if (downloadaction != null ? !downloadaction.equals(that.downloadaction) : that.downloadaction != null) {
      return false;
    }
    if (fullpackname != null ? !fullpackname.equals(that.fullpackname) : that.fullpackname != null) {
      return false;
    }
    // Same nullness-only rule as the listeners, which follows from the wrapped listener being a
    // new object on every clickListener call.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    // Two different non-null lists with different stickers still pass this check.
    if ((stickerStampModels == null) != (that.stickerStampModels == null)) {
      return false;
    }
    if (arFlag != null ? !arFlag.equals(that.arFlag) : that.arFlag != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field so that equal models hash alike. Each nullness-only field adds
    // 1 or 0 after multiplying by 31; a model that differs from another only in which non-null
    // click listener it holds gets the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (headertext != null ? headertext.hashCode() : 0);
    result = 31 * result + (downloadnumber != null ? downloadnumber.hashCode() : 0);
    result = 31 * result + (stickerscount != null ? stickerscount.hashCode() : 0);
    result = 31 * result + (downloadaction != null ? downloadaction.hashCode() : 0);
    result = 31 * result + (fullpackname != null ? fullpackname.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (stickerStampModels != null ? 1 : 0);
    result = 31 * result + (arFlag != null ? arFlag.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields and the click listener and stamp list through their own toString,
    // leaves out the four bound, unbound and visibility listeners, and then appends the parent's
    // string.
    return "StickerCarousalModelOld_{" +
        "headertext=" + headertext +
        ", downloadnumber=" + downloadnumber +
        ", stickerscount=" + stickerscount +
        ", downloadaction=" + downloadaction +
        ", fullpackname=" + fullpackname +
        ", clickListener=" + clickListener +
        ", stickerStampModels=" + stickerStampModels +
        ", arFlag=" + arFlag +
        "}" + super.toString();
  }
}
