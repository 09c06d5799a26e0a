/*
 * Builds its swatches at view creation from the editor_brush_colors typed array, one square View
 * per entry, and routes both seek bars through this fragment as the single change listener,
 * telling them apart by view id. Every change goes to the Properties listener if one is set; with
 * none set, changes are dropped and not replayed. Progress values pass through unscaled, so their
 * range comes from the seek bars in the layout.
 */
package main.wowTalkies.com.editstickers.imageeditor;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import main.wowTalkies.com.editstickers.R;

/**
 * Bottom sheet of the brush settings: a colour swatch row, opacity and size.
 */
public class PropertiesBSFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private Properties mProperties;

    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    public void setPropertiesChangeListener(Properties properties) {
        mProperties = properties;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(this);
        LinearLayout colours = view.findViewById(R.id.colorPicker);
        TypedArray palette = getResources().obtainTypedArray(R.array.editor_brush_colors);
        // Each swatch is side × side pixels with a quarter-side margin all round, e.g. side 40
        // gives 10-pixel margins.
        int side = getResources().getDimensionPixelSize(R.dimen.editor_swatch_size);
        for (int i = 0; i < palette.length(); i++) {
            // Copied per iteration so each click reports its own colour; an undefined entry reads
            // as the default 0.
            final int colour = palette.getColor(i, 0);
            View swatch = new View(getContext());
            swatch.setBackgroundColor(colour);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.setMargins(side / 4, side / 4, side / 4, side / 4);
            colours.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                if (mProperties != null) {
                    mProperties.onColorChanged(colour);
                }
            });
        }
        // The TypedArray is recycled once the colours are copied out into ints, so nothing later
        // reads it.
        palette.recycle();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes set from code are reported too.
        if (mProperties == null) {
            return;
        }
        // Ids are compared in turn; a seek bar with any other id is ignored.
        if (seekBar.getId() == R.id.sbOpacity) {
            mProperties.onOpacityChanged(progress);
        } else if (seekBar.getId() == R.id.sbSize) {
            mProperties.onBrushSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
