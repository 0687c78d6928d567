/*
 * Generates a fresh RSA key with Bouncy Castle, builds a PGP key ring from it, and gives
 * PgpKeyReader the ring in two encodings. The secret ring is passed as raw binary bytes and the
 * public ring wrapped in ASCII armor. Both reads must return the generated pair's key id.
 */
package app.pgp

import org.bouncycastle.bcpg.ArmoredOutputStream
import org.bouncycastle.bcpg.HashAlgorithmTags
import org.bouncycastle.bcpg.PublicKeyAlgorithmTags
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters
import org.bouncycastle.openpgp.PGPKeyRingGenerator
import org.bouncycastle.openpgp.PGPSignature
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyEncryptorBuilder
import org.bouncycastle.openpgp.operator.bc.BcPGPContentSignerBuilder
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyPair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Date

class PgpKeyReaderTest {
    @Test
    fun readsBinarySecretAndArmoredPublicRings() {
        val rsa = RSAKeyPairGenerator().apply {
            // Uses public exponent 65537, a 1024-bit modulus and prime certainty 12; the key is
            // only used for this round trip.
            init(RSAKeyGenerationParameters(BigInteger.valueOf(65537), SecureRandom(), 1024, 12))
        }.generateKeyPair()
        val pair = BcPGPKeyPair(PublicKeyAlgorithmTags.RSA_GENERAL, rsa, Date())
        val sha1 = BcPGPDigestCalculatorProvider().get(HashAlgorithmTags.SHA1)
        // SHA-1 is the checksum digest and certification signatures use SHA-256. The secret key is
        // encrypted with AES-256 under the passphrase pw.
        val gen = PGPKeyRingGenerator(PGPSignature.POSITIVE_CERTIFICATION, pair, "member@example.org", sha1, null, null,
            BcPGPContentSignerBuilder(PublicKeyAlgorithmTags.RSA_GENERAL, HashAlgorithmTags.SHA256),
            BcPBESecretKeyEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256, sha1).build("pw".toCharArray()))
        val reader = PgpKeyReader()

        // encoded gives the secret ring without armor, so the reader must accept plain binary
        // input.
        assertEquals(pair.keyID, reader.readSecretKeyRingFromBytes(gen.generateSecretKeyRing().encoded).secretKey.keyID)

        val armored = ByteArrayOutputStream()
        // use closes the armored stream, which writes the armor footer before the bytes are read
        // back.
        ArmoredOutputStream(armored).use { gen.generatePublicKeyRing().encode(it) }
        // A non-null lookup by the same key id shows the armored public ring was parsed.
        assertNotNull(reader.readPublicKeys(armored.toByteArray().inputStream()).getPublicKey(pair.keyID))
    }
}
