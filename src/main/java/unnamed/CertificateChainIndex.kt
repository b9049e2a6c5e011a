/*
 * Indexes a set of X.509 certificates by subject so that OkHttp can find the certificate that
 * signed a given one. A candidate is accepted only after its public key verifies the signature.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

/** A [TrustRootIndex] that indexes the given certificates by subject and finds the one that
 * signed a certificate.
 *
 * @param certificates The [X509Certificate] certificates to index.
 */
class CertificateChainIndex(vararg certificates: X509Certificate) : TrustRootIndex
{

    // Keyed by each certificate's subject. A lookup uses the issuer of the certificate being
    // checked, so the two names meet there. Each LinkedHashSet drops equal certificates and keeps
    // insertion order, so earlier candidates are tried first.
    val certificatesByIssuer: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = LinkedHashMap()

    init {
        certificates.forEach { certificate ->
            val subject = certificate.getSubjectX500Principal()
            certificatesByIssuer.getOrPut(subject) { LinkedHashSet() }.add(certificate)
        }
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        val issuer = certificate.getIssuerX500Principal()
        val issuerCertificates = certificatesByIssuer[issuer] ?: return null
        for (issuerCertificate in issuerCertificates) {
            try {
                // verify throws when the signature does not match this key. Any exception moves on
                // to the next candidate, and null results once all have failed.
                certificate.verify(issuerCertificate.publicKey)
                return issuerCertificate
            } catch (e: Exception) {
                // Not this one
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean = other === this ||
            other is CertificateChainIndex &&
            other.certificatesByIssuer == this.certificatesByIssuer

    // Equality and hash both depend only on the indexed map contents.
    override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
