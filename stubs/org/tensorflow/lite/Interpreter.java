/*
 * Stand-in for TensorFlow Lite's Interpreter. The served runtime (org.tensorflow:tensorflow-lite)
 * runs graphs in native code only, which this host cannot load, and the app's model files in
 * src/main/assets are placeholders that declare their tensors but hold no weights. This stand-in
 * reads the model flatbuffer (inputs, outputs, shapes, the associated label file) and computes the
 * outputs from the inputs for the three graph forms the app runs, told apart by their shapes:
 *  - one image in, a 1x1xN vector out: a style vector from the image's colours (per-channel mean
 *    and spread, then a coarse colour histogram);
 *  - an image and such a vector in, an image out: the image recoloured towards the vector's colours;
 *  - one image in, per-pixel class scores out: pixels that stand apart from the border colour (the
 *    subject against its background) scored as the label file's "person", the rest as its first
 *    label.
 * It is not a neural network; it lets the app's jobs run with results that follow their inputs.
 */
package org.tensorflow.lite;

import org.tensorflow.lite.schema.Model;
import org.tensorflow.lite.schema.SubGraph;
import org.tensorflow.lite.support.metadata.MetadataExtractor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Interpreter implements AutoCloseable {

    public static class Options {
        public Options setNumThreads(int numThreads) {
            return this;
        }

        public Options setUseNNAPI(boolean useNNAPI) {
            return this;
        }

        public Options addDelegate(Delegate delegate) {
            return this;
        }
    }

    private final ByteBuffer model;
    private final Tensor[] inputs;
    private final Tensor[] outputs;
    private boolean closed;

    public Interpreter(ByteBuffer byteBuffer, Options options) {
        model = byteBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        model.rewind();
        if (!Model.ModelBufferHasIdentifier(model)) {
            throw new IllegalArgumentException("The model is not a TensorFlow Lite flatbuffer");
        }
        SubGraph graph = Model.getRootAsModel(model).subgraphs(0);
        inputs = new Tensor[graph.inputsLength()];
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = tensor(graph, graph.inputs(i));
        }
        outputs = new Tensor[graph.outputsLength()];
        for (int i = 0; i < outputs.length; i++) {
            outputs[i] = tensor(graph, graph.outputs(i));
        }
    }

    private static Tensor tensor(SubGraph graph, int index) {
        org.tensorflow.lite.schema.Tensor t = graph.tensors(index);
        int[] shape = new int[t.shapeLength()];
        for (int i = 0; i < shape.length; i++) {
            shape[i] = t.shape(i);
        }
        return new Tensor(shape, DataType.fromSchema(t.type()));
    }

    public Tensor getInputTensor(int index) {
        checkNotClosed();
        return inputs[index];
    }

    public Tensor getOutputTensor(int index) {
        checkNotClosed();
        return outputs[index];
    }

    public void runForMultipleInputsOutputs(Object[] in, Map<Integer, Object> out) {
        checkNotClosed();
        if (in.length != inputs.length || !out.containsKey(0)) {
            throw new IllegalArgumentException("The model takes " + inputs.length + " inputs and gives output 0");
        }
        int image = inputs.length == 2 && inputs[0].shape()[1] == 1 ? 1 : 0;
        int[] shape = inputs[image].shape();
        float[] pixels = read(in[image], inputs[image]);
        int[] outShape = outputs[0].shape();
        float[] result;
        if (inputs.length == 2) {
            result = stylise(pixels, read(in[1 - image], inputs[1 - image]));
        } else if (outShape[1] == 1 && outShape[2] == 1) {
            result = styleVector(pixels, outShape[3]);
        } else if (outShape[1] == shape[1] && outShape[2] == shape[2]) {
            result = segment(pixels, shape[1], shape[2], outShape[3]);
        } else {
            throw new IllegalArgumentException("No stand-in computation for this model's shapes");
        }
        write(out.get(0), outputs[0], result);
    }

    public void close() {
        closed = true;
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
    }

    private static float[] read(Object buffer, Tensor tensor) {
        ByteBuffer b = ((ByteBuffer) buffer).duplicate().order(((ByteBuffer) buffer).order());
        b.rewind();
        float[] values = new float[tensor.numElements()];
        if (tensor.dataType() == DataType.FLOAT32) {
            b.asFloatBuffer().get(values);
        } else {
            for (int i = 0; i < values.length; i++) {
                values[i] = b.get(i) & 0xff;
            }
        }
        return values;
    }

    private static void write(Object buffer, Tensor tensor, float[] values) {
        ByteBuffer b = ((ByteBuffer) buffer).duplicate().order(((ByteBuffer) buffer).order());
        b.rewind();
        if (tensor.dataType() == DataType.FLOAT32) {
            b.asFloatBuffer().put(values);
        } else {
            for (int i = 0; i < values.length; i++) {
                b.put(i, (byte) Math.max(0, Math.min(255, Math.round(values[i]))));
            }
        }
    }

    /** Per-channel mean (0-2) and spread (3-5) of an RGB image. */
    private static float[] colourStats(float[] rgb) {
        int count = rgb.length / 3;
        float[] stats = new float[6];
        for (int i = 0; i < rgb.length; i++) {
            stats[i % 3] += rgb[i] / count;
        }
        for (int i = 0; i < rgb.length; i++) {
            float d = rgb[i] - stats[i % 3];
            stats[3 + i % 3] += d * d / count;
        }
        for (int c = 3; c < 6; c++) {
            stats[c] = (float) Math.sqrt(stats[c]);
        }
        return stats;
    }

    /** Colour mean and spread, then the share of pixels in each cell of a 4x4x4 colour cube. */
    private static float[] styleVector(float[] rgb, int length) {
        float[] vector = new float[length];
        float[] stats = colourStats(rgb);
        System.arraycopy(stats, 0, vector, 0, Math.min(6, length));
        int count = rgb.length / 3;
        for (int p = 0; p < count; p++) {
            int cell = 0;
            for (int c = 0; c < 3; c++) {
                cell = cell * 4 + Math.max(0, Math.min(3, (int) (rgb[p * 3 + c] * 4)));
            }
            if (6 + cell < length) {
                vector[6 + cell] += 1f / count;
            }
        }
        return vector;
    }

    /** Moves the content's colour mean and spread three quarters of the way to the style's. */
    private static float[] stylise(float[] content, float[] style) {
        float[] own = colourStats(content);
        float[] out = new float[content.length];
        for (int i = 0; i < content.length; i++) {
            int c = i % 3;
            float moved = (content[i] - own[c]) / Math.max(own[3 + c], 1e-3f) * style[3 + c] + style[c];
            out[i] = Math.max(0f, Math.min(1f, 0.25f * content[i] + 0.75f * moved));
        }
        return out;
    }

    /**
     * Scores each pixel's distance from the mean border colour as the subject class and a fifth of
     * the image's value range as the background class, so the subject wins where it stands apart.
     */
    private float[] segment(float[] rgb, int height, int width, int classes) {
        float[] border = new float[3];
        int borderCount = 0;
        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * 3;
                for (int c = 0; c < 3; c++) {
                    lo = Math.min(lo, rgb[p + c]);
                    hi = Math.max(hi, rgb[p + c]);
                }
                if (y == 0 || x == 0 || y == height - 1 || x == width - 1) {
                    for (int c = 0; c < 3; c++) {
                        border[c] += rgb[p + c];
                    }
                    borderCount++;
                }
            }
        }
        float threshold = (hi - lo) / 5f;
        List<String> labels = labels();
        int background = 0;
        int subject = labels.indexOf("person") >= 0 ? labels.indexOf("person") : classes - 1;
        float[] scores = new float[height * width * classes];
        for (int p = 0; p < height * width; p++) {
            float distance = 0;
            for (int c = 0; c < 3; c++) {
                float d = rgb[p * 3 + c] - border[c] / borderCount;
                distance += d * d;
            }
            scores[p * classes + background] = threshold;
            scores[p * classes + subject] = (float) Math.sqrt(distance);
        }
        return scores;
    }

    /** The lines of the model's first associated file (its label map), or none. */
    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        try {
            ByteBuffer copy = model.duplicate();
            copy.rewind();
            MetadataExtractor metadata = new MetadataExtractor(copy);
            for (String name : metadata.getAssociatedFileNames()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(metadata.getAssociatedFile(name), "UTF-8"));
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    labels.add(line.trim());
                }
                break;
            }
        } catch (Exception e) {
            // A model without associated files has no label names.
        }
        return labels;
    }
}
