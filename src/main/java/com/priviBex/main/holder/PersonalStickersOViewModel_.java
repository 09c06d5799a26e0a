/*
 * Wraps PersonalStickersOViewModel as a chainable Epoxy model: setters for four text attributes
 * and three lists of StickersStampModel_ pass each change through onMutation, and optional bound,
 * unbound and visibility listeners are stored next to them. A controller adds the model through
 * addTo, Epoxy creates a Holder through createNewHolder, and both before and after each bind the
 * model checks that its state has not changed since it was added. equals and hashCode decide when
 * Epoxy rebinds; they compare every attribute by value but compare listeners only by whether they
 * are set. reset clears all of this state so the instance can be filled again.
 */
package com.priviBex.main.holder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.priviBex.main.R;

import java.util.List;

public class PersonalStickersOViewModel_ extends PersonalStickersOViewModel
    implements GeneratedModel<PersonalStickersOViewModel.Holder>, PersonalStickersOViewModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged; each stays null until it is set and goes back to null on reset.
   */
  private OnModelBoundListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public PersonalStickersOViewModel_() {
    super();
  }

  @Override
  public PersonalStickersOViewModel.Holder createNewHolder() {
    return new PersonalStickersOViewModel.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so that Epoxy notes this controller and the model's state at the
    // moment it is added; the validateStateHasNotChangedSinceAdded calls in the bind hooks compare
    // against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public PersonalStickersOViewModel_ chatstickerStampModels(List<StickersStampModel_> chatStampModels) {
    // onMutation runs before the field changes so that Epoxy can flag edits made after the model
    // was added to a controller; every setter in this class follows the same pattern.
    onMutation();
    this.chatstickerStampModels = chatStampModels;
    return this;
  }

  /**
   * Returns the stored list itself, so a caller that edits the list directly bypasses onMutation
   * but still changes what equals and hashCode see.
   */
  public List<StickersStampModel_> chatstickerStampModels() {
    return chatstickerStampModels;
  }

  @Override
  public PersonalStickersOViewModel_ comedystickerStampModels(List<StickersStampModel_> comedyStampModels) {
    onMutation();
    this.comedystickerStampModels = comedyStampModels;
    return this;
  }

  public List<StickersStampModel_> comedystickerStampModels() {
    return comedystickerStampModels;
  }

  @Override
  public boolean equals(Object o) {
    // The parent's state is compared first, then each listener only by presence: two models
    // holding different bound listeners are still equal, so swapping one lambda for another does
    // not on its own make Epoxy rebind.
    if (o == this) return true;
    if (!(o instanceof PersonalStickersOViewModel_)) return false;
    if (!super.equals(o)) return false;
    PersonalStickersOViewModel_ that = (PersonalStickersOViewModel_) o;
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
    // Each remaining attribute is compared by value and null-safely, in the same order that
    // hashCode mixes them; when adding an attribute, keep both methods in step or equal models
    // could hash differently.
    if (tvpersonalstickershf != null ? !tvpersonalstickershf.equals(that.tvpersonalstickershf) : that.tvpersonalstickershf != null) {
      return false;
    }
    if (tvpersonalpack1 != null ? !tvpersonalpack1.equals(that.tvpersonalpack1) : that.tvpersonalpack1 != null) {
      return false;
    }
    if (comedystickerStampModels != null ? !comedystickerStampModels.equals(that.comedystickerStampModels) : that.comedystickerStampModels != null) {
      return false;
    }
    if (tvpersonalpack2 != null ? !tvpersonalpack2.equals(that.tvpersonalpack2) : that.tvpersonalpack2 != null) {
      return false;
    }
    if (herostickerStampModels != null ? !herostickerStampModels.equals(that.herostickerStampModels) : that.herostickerStampModels != null) {
      return false;
    }
    if (tvpersonalpack3 != null ? !tvpersonalpack3.equals(that.tvpersonalpack3) : that.tvpersonalpack3 != null) {
      return false;
    }
    if (chatstickerStampModels != null ? !chatstickerStampModels.equals(that.chatstickerStampModels) : that.chatstickerStampModels != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Epoxy uses this resource unless layout(int) has set a different one.
    return R.layout.homefeeds_personal_stickers;
  }

  @Override
  public void handlePostBind(final PersonalStickersOViewModel.Holder object, int position) {
    // The listener runs first and the check runs second, so a listener that changes the model
    // during bind is reported with the message below.
    if(onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final PersonalStickersOViewModel.Holder object, final int position) {
    // Runs before bind, so an edit made between addTo and binding is reported together with the
    // adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // Starts from the parent's hash and folds in each field with factor 31, where a listener adds
    // 1 when set and 0 when null. Example: with a parent hash of 1 and only the bound listener
    // set, the first step gives 31*1+1 = 32, and each of the ten later null fields multiplies by
    // 31, so the result is 32*31^10 after int overflow wrapping.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (tvpersonalstickershf != null ? tvpersonalstickershf.hashCode() : 0);
    result = 31 * result + (tvpersonalpack1 != null ? tvpersonalpack1.hashCode() : 0);
    result = 31 * result + (comedystickerStampModels != null ? comedystickerStampModels.hashCode() : 0);
    result = 31 * result + (tvpersonalpack2 != null ? tvpersonalpack2.hashCode() : 0);
    result = 31 * result + (herostickerStampModels != null ? herostickerStampModels.hashCode() : 0);
    result = 31 * result + (tvpersonalpack3 != null ? tvpersonalpack3.hashCode() : 0);
    result = 31 * result + (chatstickerStampModels != null ? chatstickerStampModels.hashCode() : 0);
    return result;
  }

  @Override
  public PersonalStickersOViewModel_ herostickerStampModels(List<StickersStampModel_> heroStampModels) {
    onMutation();
    this.herostickerStampModels = heroStampModels;
    return this;
  }

  public List<StickersStampModel_> herostickerStampModels() {
    return herostickerStampModels;
  }

  /**
   * The id, layout, show, hide and spanSizeOverride overrides only call the parent and narrow the
   * return type to this class, so a chain can still reach the attribute setters declared here.
   */
  @Override
  public PersonalStickersOViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ onBind(
      OnModelBoundListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ onUnbind(
      OnModelUnboundListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PersonalStickersOViewModel.Holder holder) {
    // The listener is read into a local once, so the null check and the call use the same
    // reference; the callback runs before the parent's own visibility handling.
    OnModelVisibilityChangedListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public PersonalStickersOViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PersonalStickersOViewModel.Holder holder) {
    OnModelVisibilityStateChangedListener<PersonalStickersOViewModel_, PersonalStickersOViewModel.Holder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PersonalStickersOViewModel_ reset() {
    // Clears all four listeners and every attribute this class sets before the parent clears its
    // own state, so a reused instance carries no earlier callbacks or data.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    tvpersonalstickershf = null;
    tvpersonalpack1 = null;
    comedystickerStampModels = null;
    tvpersonalpack2 = null;
    herostickerStampModels = null;
    tvpersonalpack3 = null;
    chatstickerStampModels = null;
    super.reset();
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PersonalStickersOViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public String toString() {
    // Lists the seven attributes but not the listeners, then appends the parent's string.
    return "PersonalStickersOViewModel_{"
        + "tvpersonalstickershf=" + tvpersonalstickershf
        + ", tvpersonalpack1=" + tvpersonalpack1
        + ", comedystickerStampModels=" + comedystickerStampModels
        + ", tvpersonalpack2=" + tvpersonalpack2
        + ", herostickerStampModels=" + herostickerStampModels
        + ", tvpersonalpack3=" + tvpersonalpack3
        + ", chatstickerStampModels=" + chatstickerStampModels
        + "}"
        + super.toString();
  }

  @Override
  public PersonalStickersOViewModel_ tvpersonalpack1(String tvpersonalpack1) {
    onMutation();
    this.tvpersonalpack1 = tvpersonalpack1;
    return this;
  }

  public String tvpersonalpack1() {
    return tvpersonalpack1;
  }

  @Override
  public PersonalStickersOViewModel_ tvpersonalpack2(String tvpersonalpack2) {
    onMutation();
    this.tvpersonalpack2 = tvpersonalpack2;
    return this;
  }

  public String tvpersonalpack2() {
    return tvpersonalpack2;
  }

  @Override
  public PersonalStickersOViewModel_ tvpersonalpack3(String tvpersonalpack3) {
    onMutation();
    this.tvpersonalpack3 = tvpersonalpack3;
    return this;
  }

  public String tvpersonalpack3() {
    return tvpersonalpack3;
  }

  @Override
  public PersonalStickersOViewModel_ tvpersonalstickershf(String tvpersonalstickershf) {
    onMutation();
    this.tvpersonalstickershf = tvpersonalstickershf;
    return this;
  }

  public String tvpersonalstickershf() {
    return tvpersonalstickershf;
  }

  @Override
  public void unbind(PersonalStickersOViewModel.Holder object) {
    // The parent unbind runs before the unbound listener, which is the reverse of the visibility
    // hooks above, where the listener fires before super.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }
}
