/*
 * Stand-in for TensorFlow Lite's DataType (part of the stand-in runtime in this folder: the served
 * org.tensorflow:tensorflow-lite is native-only). Only what the support library calls.
 */
package org.tensorflow.lite;

public enum DataType {
    FLOAT32(4), UINT8(1);

    private final int size;

    DataType(int size) {
        this.size = size;
    }

    public int byteSize() {
        return size;
    }

    /** The type of a tensor as the model's flatbuffer (TensorType) spells it. */
    static DataType fromSchema(byte type) {
        switch (type) {
            case 0: return FLOAT32;
            case 3: return UINT8;
            default: throw new IllegalArgumentException("Unsupported tensor type " + type);
        }
    }
}
