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
 * Class responsible for running inference with magenta_arbitrary_image_stylization_v1-256_int8_prediction_1 and returning results
 * synchronously. Users can create a Model instance using the {@code newInstance()} methods.
 */
@SuppressWarnings("unused")
public final class MagentaArbitraryImageStylizationV1256Int8Prediction1 {

  private final Model model;
  private final ImageProcessor styleImageProcessor;
  private final TensorProcessor styleBottleneckPostProcessor;

  /**
   * Loads the model file with the given options and builds the pre- and post-processors.
   */
  private MagentaArbitraryImageStylizationV1256Int8Prediction1(@NonNull Context context, @NonNull Model.Options modelOptions) throws IOException {

    // Loads the model from specific file and sets the model options.
    this.model = Model.createModel(context, "magenta_arbitrary-image-stylization-v1-256_int8_prediction_1.tflite", modelOptions);
    new MetadataExtractor(model.getData());

    ImageProcessor.Builder imageProcessorBuilder = new ImageProcessor.Builder();

    // Resizes to 256x256 by nearest neighbour, then x / 255 maps pixel values 0..255 to 0..1 (255
    // gives 1.0, 128 gives about 0.502). QuantizeOp with zero point 0 and scale 1 changes nothing,
    // and the cast yields FLOAT32.
    this.styleImageProcessor = imageProcessorBuilder
            .add(new ResizeOp(256, 256, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
            .add(new NormalizeOp(new float[] {0.0f}, new float[] {255.0f}))
            .add(new QuantizeOp(0, 1.0f))
            .add(new CastOp(DataType.FLOAT32))
            .build();

    TensorProcessor.Builder postProcessorBuilder = new TensorProcessor.Builder();
    // Both ops are identities: (x - 0) * 1 and (x - 0) / 1. The bottleneck values therefore come
    // back unchanged.
    this.styleBottleneckPostProcessor = postProcessorBuilder
            .add(new DequantizeOp(0.0f, 1.0f))
            .add(new NormalizeOp(new float[] {0.0f}, new float[] {1.0f}))
            .build();

  }

  /**
   * Creates a MagentaArbitraryImageStylizationV1256Int8Prediction1 instance with default model options.
   * @throws IOException If an I/O error occurs when reading the tflite model file.
   */
  @NonNull
  public static MagentaArbitraryImageStylizationV1256Int8Prediction1 newInstance(@NonNull Context context) throws IOException {
    return new MagentaArbitraryImageStylizationV1256Int8Prediction1(context, new Model.Options.Builder().build());
  }

  /**
   * Creates a MagentaArbitraryImageStylizationV1256Int8Prediction1 instance with the given model options.
   * @throws IOException If an I/O error occurs when reading the tflite model file.
   */
  @NonNull
  public static MagentaArbitraryImageStylizationV1256Int8Prediction1 newInstance(@NonNull Context context, @NonNull Model.Options modelOptions) throws IOException
  {
    return new MagentaArbitraryImageStylizationV1256Int8Prediction1(context, modelOptions);
  }

  /** Releases internal resources and native handles. Do not use the model object after calling this. */
  public void close() {
    model.close();
  }

  /** Runs model inference and returns the style bottleneck. */
  @NonNull
  public Outputs process(@NonNull TensorImage styleImage) {
    TensorImage inputImageBuffer;
    // A fresh Outputs is created per call, so each result owns its own buffer.
    Outputs outputs = new Outputs(model);

    inputImageBuffer = styleImageProcessor.process(styleImage);

    // Runs model inference and gets result.
    this.model.run(new Object[] {inputImageBuffer.getBuffer()}, outputs.getBuffer());

    return outputs;
  }

  /** Runs model inference and returns the style bottleneck. */
  @NonNull
  public Outputs process(@NonNull TensorBuffer styleImage) {
    // No preprocessing happens here. The buffer must already hold a 256x256 image scaled to 0..1
    // as FLOAT32.
    Outputs outputs = new Outputs(model);

    // Runs model inference and gets result.
    this.model.run(new Object[] {styleImage.getBuffer()}, outputs.getBuffer());

    return outputs;
  }

  /** The result returned by a MagentaArbitraryImageStylizationV1256Int8Prediction1. */
  public class Outputs {

    private TensorBuffer styleBottleneck;

    private Outputs(Model model) {
      // Allocated in FLOAT32 from output tensor 0's shape, so model.run can write into it
      // directly.
      styleBottleneck = TensorBuffer.createFixedSize(
          model.getOutputTensorShape(0), DataType.FLOAT32);
    }

    /**
     * Key 0 names output tensor index 0.
     */
    @NonNull
    private Map<Integer, Object> getBuffer() {
      Map<Integer, Object> outputs = new HashMap<>();
      outputs.put(0, styleBottleneck.getBuffer());
      return outputs;
    }

    /**
     * The returned TensorBuffer is the type taken by the styleBottleneck parameter of
     * MagentaArbitraryImageStylizationV1256Int8Transfer1.process.
     */
    @NonNull
    public TensorBuffer getStyleBottleneckAsTensorBuffer() {
      TensorBuffer stylebottleneckbuffer = MagentaArbitraryImageStylizationV1256Int8Prediction1.this.styleBottleneckPostProcessor.process(styleBottleneck);
      return stylebottleneckbuffer;
    }
  }
}
