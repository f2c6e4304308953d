package com.jaltatia.clientservices.provider.certificate.internal;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.jaltatia.clientservices.base.App;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * Keeps an app-owned trust store file and builds the trust managers used by validateCertificates.
 * When a store is loaded, its certificates replace the platform trust anchors instead of adding to
 * them. With no store, the platform default anchors apply.
 */
public class AndroidCertificateProvider {
    // keystore file where the certificates are stored.
    private static final String JALTATIA_PRIVATE_KEY_STORE = "JaltatiaTrust";

    // certificate constants
    public static final String BEGIN_CERT = "-----BEGIN CERTIFICATE-----\n";
    public static final String END_CERT = "-----END CERTIFICATE-----\n";

    // password for java keystore
    private static final char[] JALTATIA_KEY_STORE_PASSWORD = "password".toCharArray();

    // Authority key id extension OID.
    private static final String AUTHORITY_KEY_IDENTIFIER_OID = "2.5.29.35";

    // Key Identifier of the Jaltatia SIP CA, this key identifier will be used to
    // check if the incoming certificate chain belongs to Jaltatia SIP CA.
    // and if so hostname verification is avoided for such certificate chain.
    private static final byte[] JALTATIA_SIP_CA_KEY_ID = {
            -96, -126, 7, 41, 92, 58, -96, -60, 41, -72, 61, -61, 29, -71, 6, 85, 19, -66, 86, 42
    };

    private final Lock _mKeyStoreLock = new ReentrantLock();
    private TrustManager[] mTrustManagers;
    private boolean isCertificateStoreInUse = false;
    private Context mContext;
    private static CertificateFactory mCertificateFactory = null;

    static {
        // CertificateFactory.getInstance throws CertificateException, so it is handled here
        try {
            mCertificateFactory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            log(Log.WARN, "Unable to get an instance of a certificate factory: " + e.getMessage());
        }
    }

    public AndroidCertificateProvider() {
        mContext = App.getContext();
    }

    /**
     * A missing store file is not an error. The keystore becomes null, and setKeyStore falls back
     * to platform trust and clears the in-use flag that was set above.
     */
    public void createStore() throws CertificateStoreException {
        // get empty java keystore
        KeyStore keystore = createJavaKeyStore();
        try {
            // load the application's certificate store file to load it into a keystore object
            keystore.load(
                    mContext.openFileInput(JALTATIA_PRIVATE_KEY_STORE), JALTATIA_KEY_STORE_PASSWORD);
            isCertificateStoreInUse = true;
        } catch (FileNotFoundException e) {
            log(Log.WARN, "Could not find the KeyStore file to load");
            keystore = null;
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateStoreException(e);
        } catch (CertificateException e) {
            throw new CertificateStoreException(e);
        } catch (IOException e) {
            throw new CertificateStoreException(e);
        }

        // set the keystore to be the one used by the middleware to exchange SSL keys
        log(Log.INFO, "Using application's certificate store = " + isCertificateStoreInUse);
        setKeyStore(keystore);
    }

    private KeyStore createJavaKeyStore() throws CertificateStoreException {
        KeyStore keyStore = null;
        try {
            // create empty java keystore
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty keystore. Without it, setCertificateEntry and
            // store throw.
            keyStore.load(null, null);
            return keyStore;
        } catch (KeyStoreException e) {
            throw new CertificateStoreException(e);
        } catch (CertificateException e) {
            throw new CertificateStoreException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new CertificateStoreException(e);
        } catch (IOException e) {
            throw new CertificateStoreException(e);
        }
    }

    public void deleteCertStore()
            throws AppCertificateStoreException, AppCertificateStoreNotInUseException {

        if (!isCertificateStoreInUse()) {
            log(Log.WARN, "Application's certificate store is not in use");
            throw new AppCertificateStoreNotInUseException();
        }
        // try to delete the file, if something goes wrong, return failure
        try {
            // The flag is cleared first. persistCertificateStore(null) then deletes the file and
            // resets the trust managers to platform defaults through setKeyStore(null).
            isCertificateStoreInUse = false;
            persistCertificateStore(null);
        } catch (CertificateException e) {
            log(Log.WARN, "Exception received while deleting certificate store");
            throw new AppCertificateStoreException(e);
        }
    }

    public String[] getCertificates()
            throws AppCertificateStoreException, AppCertificateStoreNotInUseException {
        X509Certificate[] trustedCertificates;

        // fail if the keystore is not in use
        if (!isCertificateStoreInUse()) {
            log(Log.WARN, "Application certificate store is not in use");
            throw new AppCertificateStoreNotInUseException();
        }

        List<String> pemenc = new ArrayList<String>();

        trustedCertificates = getAcceptedIssuers();
        // iterate through all trusted certificates
        for (X509Certificate cert : trustedCertificates) {
            try {
                String base64encoded = convertToBase64(cert.getEncoded());
                if (null != base64encoded && !base64encoded.isEmpty()) {
                    pemenc.add(base64encoded);
                } else {
                    log(
                            Log.DEBUG,
                            "[DER->PEM]: Encoding failed for " + cert.getSubjectDN().getName());
                    throw new CertificateEncodingException();
                }
            } catch (CertificateEncodingException e) {
                log(Log.WARN, "Encoding error occurred = " + e.getMessage());
                continue;
            }
        }
        return pemenc.toArray(new String[pemenc.size()]);
    }

    public String getEndpointCertificate() {
        // Not implemented
        return null;
    }

    public void setCertificates(String[] certificateStore) throws CertificateException {
        X509Certificate x509Certificate = null;
        // keystore object to store the persistent keys
        KeyStore keystore = createJavaKeyStore();
        if (null == keystore) {
            log(
                    Log.ERROR,
                    "Unable to create a keystore to create an application's certificate store.");
            throw new CertificateException();
        }

        // loop through the certificate store file and add it to a KeyStore Object
        for (String singleCert : certificateStore) {
            // 1. Convert to X509Certificate
            if (null != (x509Certificate = convertToX509Certificate(singleCert))) {
                try {
                    log(
                            Log.DEBUG,
                            "Adding certificate = " + x509Certificate.getSubjectDN().getName());
                    // 2. Add to keystore with unique alias
                    keystore.setCertificateEntry(generateCertificateAlias(), x509Certificate);
                } catch (KeyStoreException e) {
                    log(Log.ERROR, "failed to add a certificate, error =" + e.getMessage());
                    throw new CertificateStoreException(e);
                }
            } else {
                log(
                        Log.ERROR,
                        "Invalid formatted certificate received, cannot add to certificate store");
                throw new CertificateException();
            }
        }

        // set the keystore to be the one used by the middleware
        setKeyStore(keystore);
        isCertificateStoreInUse = true;

        // Store the certificate store
        persistCertificateStore(keystore);
        log(Log.DEBUG, "Certificate store is populated successfully, put it to use.");
    }

    public void validateCertificates(
            String[] certificateChain,
            String serviceDomain,
            String remoteAddress,
            int remotePort /* unused */)
            throws CertificateException {
        ArrayList<X509Certificate> certChain = new ArrayList<X509Certificate>();
        // 1. Parse the certificate chain into X509Certificate objects
        for (String pemCert : certificateChain) {
            X509Certificate x509cert;
            if ((x509cert = convertToX509Certificate(pemCert)) == null) {
                log(Log.WARN, "Server certificate parsing failed, cannot proceed with validation.");
                throw new CertificateParsingException();
            }
            certChain.add(x509cert);
        }

        // 2. Validate the certificate using the trust manager
        X509Certificate[] x509Certs;
        x509Certs = certChain.toArray(new X509Certificate[certChain.size()]);
        // Every X509TrustManager must accept the chain. A rejection throws from checkServerTrusted
        // and ends validation. The auth type is fixed to "RSA".
        for (TrustManager trustManager : getDelegates()) {
            if (trustManager instanceof X509TrustManager) {
                ((X509TrustManager) trustManager).checkServerTrusted(x509Certs, "RSA");
            }
        }
        log(Log.DEBUG, "Server certificates are trusted.");

        // 3. Validate the certificate hostname `Service Domain` or `Registration address`
        // with the subjectAltName extension info of the leaf certificate.
        validateHostname(
                x509Certs[0],
                serviceDomain,
                remoteAddress, /* remoteAddress is passed in as registrationAddress */
                remotePort);
        log(
                Log.DEBUG,
                "Server certificate chain has passed all the validations and can be trusted.");
    }

    private void validateHostname(
            X509Certificate serverCert,
            String serviceDomain,
            String registrationAddress,
            int remotePort)
            throws CertificateIdentityValidationException {

        // If the certificate is issued by Jaltatia SIP Certificate Authority then hostname verification
        // should be avoided.
        if (isCertIssuedByJaltatiaSIPCA(serverCert)) {
            log(Log.WARN, "The server certificate is issued by Jaltatia SIP CA, skipping hostname validation");
            // accept because the validation is skipped.
            return;
        }

        // With both inputs empty, the method returns normally. The chain is then accepted on the
        // trust-manager check alone.
        if (serviceDomain.isEmpty() && registrationAddress.isEmpty()) {
            log(
                    Log.WARN,
                    "Service domain and Remote hostname values are empty, cannot validate server identity");
            return;
        }

        boolean fallbackToSubjectCN = false;

        // Check the SubjectAltName extension
        List<String> listDnsName = new ArrayList<String>();
        List<String> listUriName = new ArrayList<String>();
        List<String> listIPAddr = new ArrayList<String>();

        try {
            log(
                    Log.DEBUG,
                    "Looking for SubjectAltName in "
                            + serverCert.getSubjectX500Principal().getName());
            Collection<List<?>> altNames = serverCert.getSubjectAlternativeNames();
            if (null != altNames) {
                // iterate through the entries per the spec
                for (List<?> item : altNames) {
                    Integer type = (Integer) item.get(0);
                    // Indexing values() by the tag number means the enum order must follow the
                    // GeneralName tag numbers, where 2 is DNS, 6 is URI and 7 is IP. For these
                    // three types, item.get(1) is a String.
                    SubjectAlternateNameId nameType = SubjectAlternateNameId.values()[type];
                    Object value = item.get(1);

                    switch (nameType) {
                        case DNS_NAME:
                            listDnsName.add(value.toString());
                            break;
                        case URI:
                            listUriName.add(value.toString());
                            break;
                        case IP_ADDRESS:
                            listIPAddr.add(value.toString());
                            break;
                        default:
                            break;
                    }
                } // altNames iterator
            } else {
                log(
                        Log.DEBUG,
                        "Subject Alternative Name extension not available, use CN for hostname validation");
                fallbackToSubjectCN = true;
            }
        } catch (CertificateParsingException e) {
            log(Log.WARN, "Exception occurred while parsing the certificate: " + e.getMessage());
        }

        // Check whether the certificate has ServiceDomain info in it.
        if (fallbackToSubjectCN && !serviceDomain.isEmpty()) {
            log(
                    Log.WARN,
                    "Hostname validation cannot proceed with incompatible certificate.");
            throw new CertificateIdentityValidationException("Incompatible SIP certificate.");
        }

        if (fallbackToSubjectCN) {
            // Get the SubjectDN from the X509Certificate object
            X500Principal subjectX500Principal = serverCert.getSubjectX500Principal();
            if (null != subjectX500Principal) {
                DNParser dnParser = new DNParser(subjectX500Principal);
                // get the common name
                String cName = dnParser.find("CN");
                if (!cName.isEmpty()) {
                    // This is an exact, case-insensitive compare with no wildcard handling.
                    if (cName.equalsIgnoreCase(registrationAddress)) {
                        return;
                    } else {
                        log(
                                Log.WARN,
                                "Hostname validation failed. {expected ="
                                        + registrationAddress
                                        + " actual = "
                                        + cName
                                        + "}");
                        throw new CertificateIdentityValidationException(
                                "Server identity validation failed");
                    }
                } else {
                    // return failure because no CN is present.
                    final String message = "Empty CN in the Certificate Subject.";
                    throw new CertificateIdentityValidationException(message);
                }
            } else {
                final String message = "Failed to extract Subject DN";
                throw new CertificateIdentityValidationException(message);
            }
        } else {
            // A non-empty service domain takes precedence. Only URI entries are compared, and DNS
            // and IP entries are ignored even if the registration address would match them.
            if (!serviceDomain.isEmpty()) {
                for (String serviceDomainEntry : listUriName) {
                    if (serviceDomainEntry.equalsIgnoreCase(serviceDomain)) {
                        log(Log.DEBUG, "Service domain [" + serviceDomain + "] matched.");
                        return; // success
                    }
                }
                final String message =
                        "Server identity validation failed because service domains match failed.";
                log(Log.DEBUG, "Server identity validation failed.");
                throw new CertificateIdentityValidationException(message);
            } else {
                // First check if registrationAddress is a valid Ipv4 or Ipv6 address
                if (containsOnlyValidIPAddrChars(registrationAddress))
                {
                    try
                    {
                        // Compare the normalized host addresses of the registration address
                        // and each SubjectAltName IP address
                        InetAddress regAddrIP = InetAddress.getByName(registrationAddress); //throws UnknownHostException
                        for (String ipAddr : listIPAddr)
                        {
                            // Comparing getHostAddress strings normalises both forms. For example,
                            // "::1" and "0:0:0:0:0:0:0:1" match.
                            if (InetAddress.getByName(ipAddr).getHostAddress().equals(regAddrIP.getHostAddress()))
                            {
                                log(Log.DEBUG, "IP address [" + registrationAddress + "] matched.");
                                return; // success
                            }
                        }
                    }
                    catch (UnknownHostException e)
                    {
                        log(
                                Log.WARN,
                                "Exception received while parsing IP address values from SubjectAltName extension");
                        throw new CertificateIdentityValidationException(e.getMessage());
                    }
                }
                //If at this point, not an ip address or no match in the Ip addresses from the cert, keep going and check the DNS name
                for (String dnsName : listDnsName) {
                    if (dnsName.equalsIgnoreCase(registrationAddress)) {
                        log(Log.DEBUG, "DNS Name [" + registrationAddress + "] matched.");
                        return;
                    }
                }

                final String message = "Server identity validation failed because of mismatched DNS name.";
                log(Log.DEBUG, "Server identity validation failed.");
                throw new CertificateIdentityValidationException(message);
            }
        }
    }

    boolean isxdigit(char xdc)
    {
        return (Character.digit(xdc,16) != -1);
    }

    boolean containsOnlyValidIPAddrChars(String address)
    {
        // Do a quick pre-check to see if the hostname contains obviously characters that are inconsistent with an IP address.
        int len = address.length();
        char[] cbuf = address.toCharArray();
        // An empty string yields false. The scan runs from the last character and stops at the
        // first character that fails.
        boolean bIsIPv4orIPv6 = (len > 0);
        for (; (len > 0);) {
            char ch = cbuf[--len];
            if (!isxdigit(ch) && ch != '.' && ch != ':' && ch != '[' && ch != ']') {
                bIsIPv4orIPv6 = false;
                break;
            }
        }
        return bIsIPv4orIPv6;
    }

    public boolean isCertificateStoreInUse() {
        return isCertificateStoreInUse;
    }

    /**
     * Sets the trust managers from the given keystore.
     *
     * @param keystore key store.
     */
    private void setKeyStore(KeyStore keystore) {
        // The lock covers only swapping the array reference. getDelegates hands out the same
        // array, which callers iterate outside the lock.
        _mKeyStoreLock.lock();
        try {
            mTrustManagers = getTrustManagers(keystore);
        } finally {
            _mKeyStoreLock.unlock();
        }
        // The flag records whether an app keystore, rather than platform trust, backs the current
        // trust managers.
        isCertificateStoreInUse = ((null != keystore) ? true : false);

        log(Log.INFO, "Application certificate store in use= " + isCertificateStoreInUse);
    }

    /**
     * Persists the keystore object provided to a file, or deletes the file if it is null
     *
     * @param keyStore key store to persist.
     */
    private void persistCertificateStore(KeyStore keyStore) throws CertificateException {
        if (keyStore == null) {
            log(Log.INFO, "Deleting certificate store.");
            mContext.deleteFile(JALTATIA_PRIVATE_KEY_STORE);
        } else {
            FileOutputStream fos = null;
            try {
                // Mode 0 is MODE_PRIVATE, which overwrites any existing file.
                fos = mContext.openFileOutput(JALTATIA_PRIVATE_KEY_STORE, 0);
                keyStore.store(fos, JALTATIA_KEY_STORE_PASSWORD);
            } catch (IOException e) {
                log(
                        Log.ERROR,
                        "error occurred while closing certificate store." + e.getMessage());
                throw new CertificateException(e);
            } catch (KeyStoreException e) {
                log(
                        Log.ERROR,
                        "error occurred while closing certificate store." + e.getMessage());
                throw new CertificateException(e);
            } catch (NoSuchAlgorithmException e) {
                log(
                        Log.ERROR,
                        "error occurred while closing certificate store." + e.getMessage());
                throw new CertificateException(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        /* ignore */
                    }
                }
            }
        }
        // This runs for both the delete and the write paths, so trust managers always match what
        // was just persisted.
        setKeyStore(keyStore);
    }

    /**
     * Get the trust managers.
     *
     * @param keystore key store.
     * @return array of trust managers.
     */
    private static TrustManager[] getTrustManagers(KeyStore keystore) {
        try {
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // init(null) loads the platform default trust store. This is the fallback whenever no
            // app store exists.
            tmf.init(keystore);

            return tmf.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            // The default algorithm is always available from the platform. These failures are
            // rethrown unchecked so that callers need no checked exception.
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    // Convert DER format to PEM format
    private static String convertToBase64(final byte[] certificateBytes) {

        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, which puts END_CERT
        // on its own line.
        final String encodedCert =
                new StringBuffer()
                        .append(BEGIN_CERT)
                        .append(Base64.encodeToString(certificateBytes, Base64.DEFAULT))
                        .append(END_CERT)
                        .toString();

        return encodedCert;
    }

    // Convert PEM format to X509Certificate object
    private static X509Certificate convertToX509Certificate(final String pemCert) throws AssertionError  {

        X509Certificate cert = null;
        ByteArrayInputStream certIs = null;
        try {
            // The X.509 factory accepts the PEM markers directly. The default charset does not
            // matter for ASCII PEM text.
            certIs = new ByteArrayInputStream(pemCert.getBytes());
            cert = (X509Certificate) mCertificateFactory.generateCertificate(certIs);
        } catch (CertificateException e) {
            log(Log.WARN, "[PEM->X509]: Error encountered " + e.getMessage());
            throw new AssertionError("Certificate encoding failed" + e.getMessage());
        } finally {
            // Cleanup
            if (null != certIs) {
                try {
                    certIs.close();
                } catch (IOException e) {
                    log(Log.WARN, "unable to close stream " + e.getMessage());
                }
            }
        }
        return cert;
    }

    private TrustManager[] getDelegates() {
        _mKeyStoreLock.lock();
        try {
            return mTrustManagers;
        } finally {
            _mKeyStoreLock.unlock();
        }
    }

    /**
     * Generate the certificate alias.
     *
     * @return certificate alias.
     */
    private static String generateCertificateAlias() {
        return UUID.randomUUID().toString();
    }

    private X509Certificate[] getAcceptedIssuers() {

        if (!isCertificateStoreInUse()) {
            log(Log.WARN, "Application certificate store is not in-use");
            return null;
        }

        List<X509Certificate> result = new ArrayList<X509Certificate>();

        // Only X509TrustManagers contribute issuers. With an app store, these are the certificates
        // added by setCertificates.
        for (TrustManager trustManager : getDelegates()) {
            if (trustManager instanceof X509TrustManager) {
                for (X509Certificate cert : ((X509TrustManager) trustManager).getAcceptedIssuers()) {
                    result.add(cert);
                }
            }
        }

        return result.toArray(new X509Certificate[result.size()]);
    }


    /**
     * Gets AKI from provided X509Certificate.
     *
     * @param cert X509Certificate certificate to get the AKI from.
     * @return byte[] AKI of the certificate.
     */

    private static byte[] extractAuthorityKeyIdentifier(final X509Certificate cert) {
        byte[] authorityKeyIdentifier = null;
        byte[] extensionValue = cert.getExtensionValue(AUTHORITY_KEY_IDENTIFIER_OID);
        ASN1Helper asn1Obj = new ASN1Helper(extensionValue);
        authorityKeyIdentifier = asn1Obj.extractAuthorityKeyIdentifier();
        return authorityKeyIdentifier;
    }


    /**
     * This method determins whether the given certificate (x509Certificate) is issued(signed)
     * by Jaltatia SIP CA after comparing authorty key identifier of the certificate.
     *
     * @param x509Certificate certificate to get the authority key id from.
     * @return boolean true if the certificate is issued by Jaltatia SIP CA otherwise false.
     */
    private boolean isCertIssuedByJaltatiaSIPCA(final X509Certificate x509Certificate) {

        if (null == x509Certificate) {
            return false;
        }

        // Extract the authorty key id from the incoming certificate.
        final byte[] servAuthKeyId = extractAuthorityKeyIdentifier(x509Certificate);
        if (Arrays.equals(servAuthKeyId, JALTATIA_SIP_CA_KEY_ID)) {
            log(Log.DEBUG, "Certificate is issued by Jaltatia SIP CA ");
            return true;
        } else {
            log(Log.DEBUG, "Certificate is NOT issued by Jaltatia SIP CA ");
            return false;
        }
    }

    private static void log(final int priority,
                            final String message) {
        Log.println(priority,
                "JaltatiaClientServices",
                message);
    }

    /**
     * ASN1 helper class which is responsible to extract the AKI of the
     * certificate and return it in byte array.
     */
    private static class ASN1Helper {
        private final byte[] raw;
        private int current = 0;

        /* Bit Masks */
        private static final int BYTE_MASK = 0xFF;

        private static final int BYTE_LENGTH = 8;

        private static final byte OCTET_STRING_TAG = 0x04;
        private static final byte CONSTRUCTED_SEQUENCE_TAG = 0x30;

        private static final byte LENGTH_INDICATOR = (byte) 0x80;
        private static final byte LONG_FORM_LENGTH_FLAG = (byte) 0x80;
        private static final byte LONG_FORM_LENGTH_MASK = (byte) 0x7F;

        ASN1Helper(byte[] raw) {
            this.raw = raw;
        }

        /**
         * Reads a DER length at current and moves past it. If bit 7 is clear, the byte is the
         * length itself, so 0x14 gives 20. Otherwise the low 7 bits count the big-endian bytes
         * that follow, so 0x81 0x14 gives 20 and 0x82 0x01 0x00 gives 256.
         */
        private int parseLength() {
            int length = raw[current++];
            if ((length & LONG_FORM_LENGTH_FLAG) != 0) {
                int n = LONG_FORM_LENGTH_MASK & length;
                for (length = 0; n > 0; --n) {
                    final int nextByte = raw[current++];
                    // The mask is needed because Java bytes are signed. Without it, 0xA0 would be
                    // added as -96 rather than 160.
                    length = (length << BYTE_LENGTH) + (nextByte & BYTE_MASK);
                }
            }
            return length;
        }

        /**
         * Expects the getExtensionValue form: an OCTET STRING that wraps the SEQUENCE, whose first
         * element must be the [0] keyIdentifier. Any other tag, including a SEQUENCE that holds
         * only issuer and serial, returns null. current is never reset, so each instance can parse
         * only once.
         */
        byte[] extractAuthorityKeyIdentifier() {
            int classIDStart, classIDEnd;

            if (raw == null) {
                return null;
            }

            if (raw[current++] != OCTET_STRING_TAG) {
                return null;
            }

            // length of the octet string encoding
            parseLength();

            // SEQUENCE
            if (raw[current++] != CONSTRUCTED_SEQUENCE_TAG) {
                return null;
            }

            // Length the whole
            parseLength();

            // Authority Key Identifier
            if (raw[current++] != LENGTH_INDICATOR) {
                return null;
            }

            // length of the Authority Key
            final int offset = parseLength();
            classIDStart = current;
            classIDEnd = current + offset;

            // classID information
            return Arrays.copyOfRange(raw, classIDStart, classIDEnd);
        }


        byte[] extractSubjectKeyIdentifier() {
            byte[] skiExtensionValue = null;

            if (raw == null) {
                return null;
            }

            if (raw[current++] != OCTET_STRING_TAG) {
                return null;
            }

            // length of the octet string encoding
            parseLength();

            if (raw[current++] != OCTET_STRING_TAG) {
                return null;
            }

            final int skiOffset = parseLength();
            final int skiStartIndex = current;
            final int skiEndIndex = current + skiOffset;

            skiExtensionValue = Arrays.copyOfRange(raw, skiStartIndex, skiEndIndex);
            return skiExtensionValue;
        }
    }
}
