/*
 * Parses OpenPGP key material from a stream or byte array into Bouncy Castle public key ring
 * collections, a single secret key ring, or secret key ring collections. Each instance method
 * delegates to a static counterpart, which wraps the input with PGPUtil.getDecoderStream and
 * builds the result with a BcKeyFingerprintCalculator. No method closes the stream it is given, so
 * the caller keeps ownership.
 */
package app.pgp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPPublicKeyRingCollection;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSecretKeyRingCollection;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;

public class PgpKeyReader {

    static {
        Charset.forName("UTF-8");
    }

    public PgpKeyReader() {}

    public PGPPublicKeyRingCollection readPublicKeys(InputStream input) throws IOException, PGPException {
        return readPublicKeyRingCollection(input);
    }

    public PGPSecretKeyRing readSecretKeyRing(InputStream input) throws IOException, PGPException {
        return readSecretKeyRingStatic(input);
    }

    /**
     * A null keyBytes fails in the ByteArrayInputStream constructor with a NullPointerException
     * before any parsing starts.
     */
    public PGPSecretKeyRing readSecretKeyRingFromBytes(byte[] keyBytes) throws IOException, PGPException {
        InputStream input = new ByteArrayInputStream(keyBytes);
        return readSecretKeyRing(input);
    }

    public PGPSecretKeyRingCollection readSecretKeyRingCollection(InputStream input) throws IOException, PGPException {
        return readSecretKeyRingCollectionStatic(input);
    }

    public static PGPPublicKeyRingCollection readPublicKeyRingCollection(InputStream input) throws IOException, PGPException {
        // getDecoderStream accepts either ASCII-armored or binary input, so callers need not know
        // the encoding; parse failures are declared as IOException or PGPException.
        InputStream decoderStream = PGPUtil.getDecoderStream(input);
        return new PGPPublicKeyRingCollection(decoderStream, new BcKeyFingerprintCalculator());
    }

    public static PGPSecretKeyRing readSecretKeyRingStatic(InputStream input) throws IOException, PGPException {
        InputStream decoderStream = PGPUtil.getDecoderStream(input);
        // Builds one PGPSecretKeyRing, whereas readSecretKeyRingCollectionStatic gathers every
        // ring in the stream into a collection.
        return new PGPSecretKeyRing(decoderStream, new BcKeyFingerprintCalculator());
    }

    public static PGPSecretKeyRingCollection readSecretKeyRingCollectionStatic(InputStream input) throws IOException, PGPException {
        InputStream decoderStream = PGPUtil.getDecoderStream(input);
        return new PGPSecretKeyRingCollection(decoderStream, new BcKeyFingerprintCalculator());
    }
}
