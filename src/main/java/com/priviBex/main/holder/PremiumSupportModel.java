/*
 * Binds a three-line instruction card. The model's header, how-to and mail-to strings are written
 * into three TextViews, which Holder looks up once per item view, and two click listeners are
 * attached. bind relies on bindView having filled Holder's fields first, because it reads them
 * through static getters without null checks.
 */
package com.priviBex.main.holder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.priviBex.main.R;

@EpoxyModelClass(layout = R.layout.stickerinstructionslayout)
public abstract class PremiumSupportModel extends EpoxyModelWithHolder<PremiumSupportModel.Holder> {
  @EpoxyAttribute
  public String headerText;
  @EpoxyAttribute
  public String howToText;
  @EpoxyAttribute
  public String mailToText;
  /**
   * DoNotHash keeps these listeners out of the model's equality and hash, so a new listener
   * instance on its own does not mark the model as changed and trigger a rebind.
   */
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  public View.OnClickListener clickListener;
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  public View.OnClickListener errorclickListener;

  @Override
  public void bind(PremiumSupportModel.Holder holder) {
    Holder.getHeaderView(holder).setText(headerText);
    Holder.getStickerInstructionsView(holder).setText(howToText);
    Holder.getErrorInstructionsView(holder).setText(mailToText);
    // The mail icon goes in the top position of the error view (arguments are left, top, right,
    // bottom, and 0 means no drawable), so it appears above the text.
    Holder.getErrorInstructionsView(holder).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_mail_outline_24, 0, 0);
    Holder.getStickerInstructionsView(holder).setOnClickListener(clickListener);
    Holder.getErrorInstructionsView(holder).setOnClickListener(errorclickListener);
  }


  public static class Holder extends EpoxyHolder {


    private TextView tvinstructionsheader;
    private TextView tvstickerinstructions;
    private TextView tverrorinstructions;
    public static TextView getHeaderView(Holder holder) {
      return holder.tvinstructionsheader;
    }
    public static TextView getStickerInstructionsView(Holder holder) {
      return holder.tvstickerinstructions;
    }
    public static TextView getErrorInstructionsView(Holder holder) {
      return holder.tverrorinstructions;
    }

    @Override
    public void bindView(View itemView) {
      tvinstructionsheader = itemView.findViewById(R.id.tvinstructionsheader);
      tvstickerinstructions = itemView.findViewById(R.id.tvstickerinstructions);
      tverrorinstructions = itemView.findViewById(R.id.tverrorinstructions);

    }
  }
}
