/*
 * Extends StickerCarousalModel with chainable setters and getters for its carousel fields and four
 * optional lifecycle listeners, so a controller can configure a sticker carousel row in one
 * expression. Each field and listener setter calls onMutation before writing, and addTo records
 * the model's state so handlePreBind and handlePostBind can fail if that state changes after
 * adding or during binding. The listeners are stored here and invoked from handlePostBind, unbind
 * and the two visibility callbacks. equals and hashCode decide whether Epoxy treats two versions
 * of the row as the same, comparing text fields and downloadaction by value but listeners and the
 * stamp list only by presence.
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

public class StickerCarousalModel_ extends StickerCarousalModel implements GeneratedModel<StickerCarousalModel.Holder>, StickerCarousalModelBuilder {
   /**
    * Each of these four is null until set through onBind, onUnbind, onVisibilityStateChanged or
    * onVisibilityChanged, and every place that invokes one checks it for null first.
    */
   private OnModelBoundListener<StickerCarousalModel_, StickerCarousalModel.Holder> onModelBoundListener;
   private OnModelUnboundListener<StickerCarousalModel_, StickerCarousalModel.Holder> onModelUnboundListener;
   private OnModelVisibilityStateChangedListener<StickerCarousalModel_, StickerCarousalModel.Holder> onModelVisibilityStateChangedListener;
   private OnModelVisibilityChangedListener<StickerCarousalModel_, StickerCarousalModel.Holder> onModelVisibilityChangedListener;

   @Override
   public StickerCarousalModel.Holder createNewHolder() {
      return new StickerCarousalModel.Holder();
   }

   @Override
   public void addTo(EpoxyController epoxyController) {
      // The parent adds the model first; addWithDebugValidation then records its state, which the
      // later validateStateHasNotChangedSinceAdded checks compare against.
      super.addTo(epoxyController);
      this.addWithDebugValidation(epoxyController);
   }

   @Override
   public StickerCarousalModel_ headertext(String headerText) {
      // onMutation runs before the field is written so Epoxy can reject a change made after the
      // model was added to a controller; each field and listener setter in this class follows the
      // same order.
      this.onMutation();
      this.headertext = headerText;
      return this;
   }

   public String headertext() {
      return this.headertext;
   }

   @Override
   public StickerCarousalModel_ downloadnumber(String downloadNumber) {
      this.onMutation();
      this.downloadnumber = downloadNumber;
      return this;
   }

   public String downloadnumber() {
      return this.downloadnumber;
   }

   @Override
   public StickerCarousalModel_ stickerscount(String stickersCount) {
      this.onMutation();
      this.stickerscount = stickersCount;
      return this;
   }

   public String stickerscount() {
      return this.stickerscount;
   }

   @Override
   public StickerCarousalModel_ downloadaction(Boolean downloadAction) {
      // downloadaction is a boxed Boolean, so null is a third state distinct from false and
      // compares unequal to either in equals.
      this.onMutation();
      this.downloadaction = downloadAction;
      return this;
   }

   public Boolean downloadaction() {
      return this.downloadaction;
   }

   @Override
   public StickerCarousalModel_ fullpackname(String fullPackName) {
      this.onMutation();
      this.fullpackname = fullPackName;
      return this;
   }

   public String fullpackname() {
      return this.fullpackname;
   }

   @Override
   public StickerCarousalModel_ clickListener(View.OnClickListener clickListener) {
      this.onMutation();
      this.clickListener = clickListener;
      return this;
   }

   public View.OnClickListener clickListener() {
      return this.clickListener;
   }

   @Override
   public StickerCarousalModel_ clickListener(OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener) {
      this.onMutation();
      // A null listener clears the click handler; otherwise it is wrapped in a
      // View.OnClickListener that, on a click, hands this model and its position to the callback.
      if (listener == null) {
         this.clickListener = null;
      } else {
         this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
      }

      return this;
   }

   @Override
   public StickerCarousalModel_ stickerStampModels(List<StickersStampModel_> stickerStampModels) {
      this.onMutation();
      this.stickerStampModels = stickerStampModels;
      return this;
   }

   public List<StickersStampModel_> stickerStampModels() {
      return this.stickerStampModels;
   }

   @Override
   public StickerCarousalModel_ arFlag(String arFlag) {
      this.onMutation();
      this.arFlag = arFlag;
      return this;
   }

   public String arFlag() {
      return this.arFlag;
   }

   @Override
   public StickerCarousalModel_ viewallListener(View.OnClickListener viewAllListener) {
      this.onMutation();
      this.viewallListener = viewAllListener;
      return this;
   }

   public View.OnClickListener viewallListener() {
      return this.viewallListener;
   }

   @Override
   public StickerCarousalModel_ viewallListener(OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener) {
      this.onMutation();
      // Same rule as the model-aware clickListener overload: null clears the view-all handler,
      // anything else is wrapped.
      if (listener == null) {
         this.viewallListener = null;
      } else {
         this.viewallListener = new WrappedEpoxyModelClickListener<>(listener);
      }

      return this;
   }

   @Override
   public StickerCarousalModel_ onBind(OnModelBoundListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener) {
      // Setting a bound listener changes equals and hashCode only when it goes from null to
      // non-null or back, not when one listener replaces another.
      this.onMutation();
      this.onModelBoundListener = listener;
      return this;
   }

   @Override
   public StickerCarousalModel_ onUnbind(OnModelUnboundListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener) {
      this.onMutation();
      this.onModelUnboundListener = listener;
      return this;
   }

   @Override
   public StickerCarousalModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener) {
      this.onMutation();
      this.onModelVisibilityStateChangedListener = listener;
      return this;
   }

   @Override
   public StickerCarousalModel_ onVisibilityChanged(OnModelVisibilityChangedListener<StickerCarousalModel_, StickerCarousalModel.Holder> listener) {
      this.onMutation();
      this.onModelVisibilityChangedListener = listener;
      return this;
   }

   @Override
   public StickerCarousalModel_ id(long id) {
      // Each id, layout, show, hide and span overload delegates to the parent and returns this, so
      // a chain keeps this subclass's type and its extra setters.
      super.id(id);
      return this;
   }

   @Override
   public StickerCarousalModel_ id(long id1, long id2) {
      super.id(id1, id2);
      return this;
   }

   @Override
   public StickerCarousalModel_ id(@Nullable CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public StickerCarousalModel_ id(@Nullable CharSequence key, long id) {
      super.id(key, id);
      return this;
   }

   @Override
   public StickerCarousalModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
      super.id(key, otherKeys);
      return this;
   }

   @Override
   public StickerCarousalModel_ id(@Nullable Number... ids) {
      super.id(ids);
      return this;
   }

   @Override
   public StickerCarousalModel_ layout(@LayoutRes int layoutRes) {
      super.layout(layoutRes);
      return this;
   }

   @Override
   public StickerCarousalModel_ hide() {
      super.hide();
      return this;
   }

   @Override
   public StickerCarousalModel_ show(boolean show) {
      super.show(show);
      return this;
   }

   @Override
   public StickerCarousalModel_ show() {
      super.show();
      return this;
   }

   @Override
   public StickerCarousalModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
      super.spanSizeOverride(callback);
      return this;
   }

   @Override
   @LayoutRes
   public int getDefaultLayout() {
      // Used as the row layout unless layout() sets another one.
      return R.layout.stickercarousallayout;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder epoxyViewHolder, StickerCarousalModel.Holder holder, int position) {
      // Fails with this message if any compared state changed between addTo and binding.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public void handlePostBind(StickerCarousalModel.Holder holder, int position) {
      // The bound listener runs before the second check, so a listener that mutates the model is
      // caught with the during-bind message.
      if (this.onModelBoundListener != null) {
         this.onModelBoundListener.onModelBound(this, holder, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void unbind(StickerCarousalModel.Holder holder) {
      // The parent unbind runs before the unbound listener is told.
      super.unbind(holder);
      if (this.onModelUnboundListener != null) {
         this.onModelUnboundListener.onModelUnbound(this, holder);
      }

   }

   // Listeners and the stamp list are compared by presence only.
   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      }
      if (!(object instanceof StickerCarousalModel_)) {
         return false;
      }
      // The inherited comparison runs first and can end the check before any field here is looked
      // at.
      if (!super.equals(object)) {
         return false;
      }
      StickerCarousalModel_ other = (StickerCarousalModel_) object;
      if ((this.onModelBoundListener == null) != (other.onModelBoundListener == null)) {
         return false;
      }
      if ((this.onModelUnboundListener == null) != (other.onModelUnboundListener == null)) {
         return false;
      }
      if ((this.onModelVisibilityStateChangedListener == null) != (other.onModelVisibilityStateChangedListener == null)) {
         return false;
      }
      if ((this.onModelVisibilityChangedListener == null) != (other.onModelVisibilityChangedListener == null)) {
         return false;
      }
      // Strings and downloadaction compare by value; two nulls count as equal, while a null
      // against a value counts as unequal.
      if (this.headertext != null ? !this.headertext.equals(other.headertext) : other.headertext != null) {
         return false;
      }
      if (this.downloadnumber != null ? !this.downloadnumber.equals(other.downloadnumber) : other.downloadnumber != null) {
         return false;
      }
      if (this.stickerscount != null ? !this.stickerscount.equals(other.stickerscount) : other.stickerscount != null) {
         return false;
      }
      if (this.downloadaction != null ? !this.downloadaction.equals(other.downloadaction) : other.downloadaction != null) {
         return false;
      }
      if (this.fullpackname != null ? !this.fullpackname.equals(other.fullpackname) : other.fullpackname != null) {
         return false;
      }
      // Example: two models holding different non-null clickListeners pass this check, so if every
      // other field matches they are equal and Epoxy's diff sees no change to the row.
      if ((this.clickListener == null) != (other.clickListener == null)) {
         return false;
      }
      // Likewise a stamp list whose contents changed but which stays non-null does not make the
      // models unequal.
      if ((this.stickerStampModels == null) != (other.stickerStampModels == null)) {
         return false;
      }
      if (this.arFlag != null ? !this.arFlag.equals(other.arFlag) : other.arFlag != null) {
         return false;
      }
      return (this.viewallListener == null) == (other.viewallListener == null);
   }

   @Override
   public int hashCode() {
      // Must stay in step with equals. Fields compared by presence add 1 or 0.
      int result = super.hashCode();
      // Each step multiplies the running result by 31 before adding the next field's share, so the
      // same values placed in different fields give a different hash.
      result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
      result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
      result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
      result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
      result = 31 * result + (this.headertext != null ? this.headertext.hashCode() : 0);
      result = 31 * result + (this.downloadnumber != null ? this.downloadnumber.hashCode() : 0);
      result = 31 * result + (this.stickerscount != null ? this.stickerscount.hashCode() : 0);
      result = 31 * result + (this.downloadaction != null ? this.downloadaction.hashCode() : 0);
      result = 31 * result + (this.fullpackname != null ? this.fullpackname.hashCode() : 0);
      // Example: models with different non-null clickListeners both add 1 here, keeping their
      // hashes equal just as equals treats them as equal.
      result = 31 * result + (this.clickListener != null ? 1 : 0);
      result = 31 * result + (this.stickerStampModels != null ? 1 : 0);
      result = 31 * result + (this.arFlag != null ? this.arFlag.hashCode() : 0);
      result = 31 * result + (this.viewallListener != null ? 1 : 0);
      return result;
   }

   @Override
   public String toString() {
      // Listeners and the stamp list print through their own toString, and the parent's text
      // follows the closing brace.
      return "StickerCarousalModel_{headertext=" + this.headertext + ", downloadnumber=" + this.downloadnumber + ", stickerscount=" + this.stickerscount + ", downloadaction=" + this.downloadaction + ", fullpackname=" + this.fullpackname + ", clickListener=" + this.clickListener + ", stickerStampModels=" + this.stickerStampModels + ", arFlag=" + this.arFlag + ", viewallListener=" + this.viewallListener + "}" + super.toString();
   }

   @Override
   public StickerCarousalModel_ reset() {
      // Sets every listener and carousel field to null, then super.reset clears the inherited
      // state, leaving the model ready to be configured again through the same setters.
      this.onModelBoundListener = null;
      this.onModelUnboundListener = null;
      this.onModelVisibilityStateChangedListener = null;
      this.onModelVisibilityChangedListener = null;
      this.headertext = null;
      this.downloadnumber = null;
      this.stickerscount = null;
      this.downloadaction = null;
      this.fullpackname = null;
      this.clickListener = null;
      this.stickerStampModels = null;
      this.arFlag = null;
      this.viewallListener = null;
      super.reset();
      return this;
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, StickerCarousalModel.Holder holder) {
      // The registered listener sees the new state before the parent's own handling runs;
      // onVisibilityChanged keeps the same order.
      if (this.onModelVisibilityStateChangedListener != null) {
         this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, holder);
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StickerCarousalModel.Holder holder) {
      if (this.onModelVisibilityChangedListener != null) {
         this.onModelVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
      }

      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
   }
}
