package com.priviBex.filtereffects.ml;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.TensorProcessor;
import org.tensorflow.lite.support.common.ops.CastOp;
import org.tensorflow.lite.support.common.ops.DequantizeOp;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.common.ops.QuantizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/**
 * Class responsible for running inference with magenta_arbitrary_image_stylization_v1-256_int8_transfer_1 and returning results
 * synchronously. Users can create a Model instance using the {@code newInstance()} methods.
 */
@SuppressWarnings("unused")
public final class MagentaArbitraryImageStylizationV1256Int8Transfer1 {

  private final Model model;
  private final ImageProcessor contentImageProcessor;
  private final TensorProcessor styleBottleneckProcessor;
  private final ImageProcessor  styledImagePostProcessor;

  /**
   * Loads the model file with the given options and builds the pre- and post-processors.
   */
  private MagentaArbitraryImageStylizationV1256Int8Transfer1(@NonNull Context context, @NonNull Model.Options modelOptions) throws IOException {

    // Loads the model from specific file and sets the model options.
    this.model = Model.createModel(context, "magenta_arbitrary-image-stylization-v1-256_int8_transfer_1.tflite", modelOptions);
    new MetadataExtractor(model.getData());

    ImageProcessor.Builder imageProcessorBuilder = new ImageProcessor.Builder();

    // Resizes to 384x384 by nearest neighbour, then x / 255 scales pixel values 0..255 to 0..1.
    // The QuantizeOp with zero point 0 and scale 1 leaves them unchanged before the FLOAT32 cast.
    contentImageProcessor = imageProcessorBuilder
            .add(new ResizeOp(384, 384, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
            .add(new NormalizeOp(new float[] {0.0f}, new float[] {255.0f}))
            .add(new QuantizeOp(0, 1.0f))
            .add(new CastOp(DataType.FLOAT32))
            .build();

    TensorProcessor.Builder styleBottleneckProcessorBuilder = new TensorProcessor.Builder();
    styleBottleneckProcessor = styleBottleneckProcessorBuilder
            .add(new NormalizeOp(new float[] {0.0f}, new float[] {1.0f}))
            .add(new QuantizeOp(0.0f, 1.0f))
            .add(new CastOp(DataType.FLOAT32))
            .build();

    ImageProcessor.Builder styledImageProcessorBuilder = new ImageProcessor.Builder();
    // Converts model output back to pixel range. DequantizeOp(0, 1) is an identity, and dividing
    // by 1/255 multiplies by 255. So 0..1 becomes 0..255 (0.5 gives 127.5) before the cast to
    // UINT8.
    styledImagePostProcessor = styledImageProcessorBuilder
            .add(new DequantizeOp(0.0f, 1.0f))
            .add(new NormalizeOp(new float[] {0.0f}, new float[] {1f/255}))
            .add(new CastOp(DataType.UINT8))
            .build();
  }

  /**
   * Creates a MagentaArbitraryImageStylizationV1256Int8Transfer1 instance with default model options.
   * @throws IOException If an I/O error occurs when reading the tflite model file.
   */
  @NonNull
  public static MagentaArbitraryImageStylizationV1256Int8Transfer1 newInstance(@NonNull Context context) throws IOException {
    return new MagentaArbitraryImageStylizationV1256Int8Transfer1(context, new Model.Options.Builder().build());
  }

  /**
   * Creates a MagentaArbitraryImageStylizationV1256Int8Transfer1 instance with the given model options.
   * @throws IOException If an I/O error occurs when reading the tflite model file.
   */
  @NonNull
  public static MagentaArbitraryImageStylizationV1256Int8Transfer1 newInstance(@NonNull Context context, @NonNull Model.Options modelOptions) throws IOException
  {
    return new MagentaArbitraryImageStylizationV1256Int8Transfer1(context, modelOptions);
  }

  /** Releases internal resources and native handles. Do not use the model object after calling this. */
  public void close() {
    model.close();
  }

  /** Runs model inference and returns the styled image. */
  @NonNull
  public Outputs process(@NonNull TensorImage contentImage, @NonNull TensorBuffer styleBottleneck) {
    TensorImage inputImageBuffer;
    Outputs outputs = new Outputs(model);

    // Inputs are matched to model inputs by array position: content image at index 0, style
    // bottleneck at index 1. Swapping them would hand each tensor to the wrong input. The
    // bottleneck buffer is passed as given.
    inputImageBuffer = contentImageProcessor.process(contentImage);

    // Runs model inference and gets result.
    this.model.run(new Object[] {inputImageBuffer.getBuffer(), styleBottleneck.getBuffer()}, outputs.getBuffer());

    return outputs;
  }

  /** Runs model inference and returns the styled image. */
  @NonNull
  public Outputs process(@NonNull TensorBuffer contentImage, @NonNull TensorBuffer styleBottleneck) {
    // This overload skips preprocessing. contentImage must already be a 384x384 FLOAT32 buffer
    // scaled to 0..1.
    Outputs outputs = new Outputs(model);

    // Runs model inference and gets result.
    this.model.run(new Object[] {contentImage.getBuffer(), styleBottleneck.getBuffer()}, outputs.getBuffer());

    return outputs;
  }

  /** The result returned by a MagentaArbitraryImageStylizationV1256Int8Transfer1. */
  public class Outputs {

    private TensorImage styledImage;

    private Outputs(Model model) {
      // Held as a FLOAT32 TensorImage so the ImageProcessor post-processor can run on it. The
      // wrapped buffer is sized from output tensor 0.
      styledImage = new TensorImage(DataType.FLOAT32);
      styledImage.load(TensorBuffer.createFixedSize(
          model.getOutputTensorShape(0), DataType.FLOAT32));
    }

    /**
     * Key 0 is output tensor index 0, and model.run writes the raw styled image into this buffer.
     */
    @NonNull
    private Map<Integer, Object> getBuffer() {
      Map<Integer, Object> outputs = new HashMap<>();
      outputs.put(0, styledImage.getBuffer());
      return outputs;
    }

    /**
     * Applies the post-processor to the stored raw output on every call and returns the UINT8
     * tensor.
     */
    @NonNull
    public TensorBuffer getStyledImageAsTensorBuffer() {
      TensorBuffer styledimagebuffer = MagentaArbitraryImageStylizationV1256Int8Transfer1.this.styledImagePostProcessor.process(styledImage).getTensorBuffer();
      return styledimagebuffer;
    }

    /**
     * Does the same conversion as getStyledImageAsTensorBuffer. The local variable shadows the
     * field, so this.styledImage is needed to read the raw output.
     */
    @NonNull
    public TensorImage getStyledImageAsTensorImage() {
      TensorImage styledImage = MagentaArbitraryImageStylizationV1256Int8Transfer1.this.styledImagePostProcessor.process(this.styledImage);
      return styledImage;
    }
  }
}
