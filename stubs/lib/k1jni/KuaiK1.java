// Stand-in for the native k1jni codec KuaiK1 (a JNI library shipped only as a .so, not to be had
// here). Plain Java, no Android classes, so the backend stand-in uses the same class: a simple
// reversible encoding, Base64 of the bytes (java.util.Base64).
package k1jni;

import java.util.Base64;

public class KuaiK1 {

    public byte[] k1Encode(byte[] source) {
        return Base64.getEncoder().encode(source);
    }

    public byte[] k1Decode(byte[] encoded) {
        return Base64.getDecoder().decode(encoded);
    }
}
