package com.priviBex.filtereffects.ml;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.FileUtil;
import org.tensorflow.lite.support.common.TensorProcessor;
import org.tensorflow.lite.support.common.ops.CastOp;
import org.tensorflow.lite.support.common.ops.DequantizeOp;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.common.ops.QuantizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.support.label.TensorLabel;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/**
 * Class responsible for running inference with lite model_deeplabV3_1_metadata_2 and returning results
 * synchronously. Users can create a Model instance using the {@code newInstance()} methods.
 */
@SuppressWarnings("unused")
public final class LiteModelDeeplabv31Metadata2 {

  private final Model model;
  private final List<String> labelmap;
  private final ImageProcessor imageProcessor;
  private final TensorProcessor segmentationMasksPostProcessor;

  /**
   * Loads the model file with the given options, builds the pre- and post-processors and reads the
   * label map associated with the model metadata.
   */
  private LiteModelDeeplabv31Metadata2(@NonNull Context context, @NonNull Model.Options modelOptions) throws IOException {

    // Loads the model from specific file and sets the model options.
    this.model = Model.createModel(context, "lite-model_deeplabv3_1_metadata_2.tflite", modelOptions);
    // Parsed from the loaded model bytes. Its only use is reading the labelmap.txt file packed
    // with the model, at the end of this constructor.
    MetadataExtractor metadataExtractor = new MetadataExtractor(model.getData());

    ImageProcessor.Builder imageProcessorBuilder = new ImageProcessor.Builder();

    // Prepares images for the TensorImage overload of process. It first resizes to 257x257 by
    // nearest neighbour. Then (x - 127.5) / 127.5 maps pixel values 0..255 to -1..1, so 0 gives -1
    // and 255 gives 1. QuantizeOp with zero point 0 and scale 1 leaves values unchanged, and the
    // cast yields FLOAT32.
    this.imageProcessor = imageProcessorBuilder
            .add(new ResizeOp(257, 257, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
            .add(new NormalizeOp(new float[] {127.5f}, new float[] {127.5f}))
            .add(new QuantizeOp(0, 1.0f))
            .add(new CastOp(DataType.FLOAT32))
            .build();

    TensorProcessor.Builder postProcessorBuilder = new TensorProcessor.Builder();
    // Both ops are identities here: (x - 0) * 1, then (x - 0) / 1. The mask values therefore reach
    // callers exactly as the model wrote them.
    this.segmentationMasksPostProcessor = postProcessorBuilder
            .add(new DequantizeOp(0.0f, 1.0f))
            .add(new NormalizeOp(new float[] {0.0f}, new float[] {1.0f}))
            .build();

    this.labelmap = FileUtil.loadLabels(metadataExtractor.getAssociatedFile("labelmap.txt"));
  }

  /**
   * Creates a LiteModelDeeplabv31Metadata2 instance with default model options.
   * @throws IOException If an I/O error occurs when reading the tflite model file.
   */
  @NonNull
  public static LiteModelDeeplabv31Metadata2 newInstance(@NonNull Context context) throws IOException {
    return new LiteModelDeeplabv31Metadata2(context, new Model.Options.Builder().build());
  }

  /**
   * Creates a LiteModelDeeplabv31Metadata2 instance with the given model options.
   * @throws IOException If an I/O error occurs when reading the tflite model file.
   */
  @NonNull
  public static LiteModelDeeplabv31Metadata2 newInstance(@NonNull Context context, @NonNull Model.Options modelOptions) throws IOException
  {
    return new LiteModelDeeplabv31Metadata2(context, modelOptions);
  }

  /** Releases internal resources and native handles. Do not use the model object after calling this. */
  public void close() {
    model.close();
  }

  /** Runs model inference and returns the segmentation results. */
  @NonNull
  public Outputs process(@NonNull TensorImage image) {
    TensorImage inputImageBuffer;
    // A new Outputs is allocated on every call, so a later call never overwrites an earlier
    // result.
    Outputs outputs = new Outputs(model);

    inputImageBuffer = imageProcessor.process(image);

    // Runs model inference and gets result.
    this.model.run(new Object[] {inputImageBuffer.getBuffer()}, outputs.getBuffer());

    return outputs;
  }

  /** Runs model inference and returns the segmentation results. */
  @NonNull
  public Outputs process(@NonNull TensorBuffer image) {
    // This overload skips the image processor. The caller must supply data already resized to
    // 257x257 and scaled to -1..1 as FLOAT32.
    Outputs outputs = new Outputs(model);

    // Runs model inference and gets result.
    this.model.run(new Object[] {image.getBuffer()}, outputs.getBuffer());

    return outputs;
  }

  /** The result returned by a LiteModelDeeplabv31Metadata2. */
  public class Outputs {

    private TensorBuffer segmentationMasks;

    private Outputs(Model model) {
      // Sized from the model's first output tensor shape, so the buffer always matches what
      // model.run writes.
      segmentationMasks = TensorBuffer.createFixedSize(
          model.getOutputTensorShape(0), DataType.FLOAT32);
    }

    @NonNull
    private Map<Integer, Object> getBuffer() {
      Map<Integer, Object> outputs = new HashMap<>();
      // Key 0 is the output tensor index, and model.run fills this buffer directly.
      outputs.put(0, segmentationMasks.getBuffer());
      return outputs;
    }

    /**
     * Runs the post-processor again on every call and pairs the resulting values with the label
     * map.
     */
    @NonNull
    public List<Category> getSegmentationMasksAsCategoryList() {
      return new TensorLabel(LiteModelDeeplabv31Metadata2.this.labelmap, segmentationMasksPostProcessor.process(segmentationMasks)).getCategoryList();
    }

    @NonNull
    public TensorBuffer getSegmentationMasksAsTensorBuffer() {
      TensorBuffer segmentationmaskbuffer = LiteModelDeeplabv31Metadata2.this.segmentationMasksPostProcessor.process(segmentationMasks);
      return segmentationmaskbuffer;
    }
  }
}
