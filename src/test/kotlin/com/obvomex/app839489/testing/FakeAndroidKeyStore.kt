/*
 * Registers one JCA provider under the name AndroidKeyStore. Its two services, a key store and an
 * AES key generator, share the companion's key map: the generator writes each new key under its
 * spec's alias, and the store reads it back by that alias. Only secret keys are held, and
 * certificates are never stored.
 */
package com.obvomex.app839489.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Stand-in for the device's "AndroidKeyStore" (Robolectric has none): an in-memory key store and an
 * AES key generator that keeps each key under the alias of its KeyGenParameterSpec, so that
 * EncryptedSharedPreferences works in tests as on a device. Surefire's listener [Installer] registers it
 * for the whole JVM before any test starts an application.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "test key store") {
    init {
        // Services are registered by class name; the JCA creates them by reflection through their
        // no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object {
        /**
         * Shared by every Store and AesGenerator instance in this class loader and kept while it
         * lives, so keys outlive single tests. It is synchronized so that access from several
         * threads cannot corrupt it.
         */
        private val keys = Collections.synchronizedMap(HashMap<String, Key>())
    }

    class Installer : RunListener() {
        override fun testRunStarted(description: Description?) {
            // Added only if no provider of that name exists, so it is never registered twice;
            // addProvider places it after all installed providers.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(FakeAndroidKeyStore())
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Returns a snapshot of the aliases, so later changes to the map do not affect an
         * enumeration in progress.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is persisted or loaded; the keys live only in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        // The spec is Robolectric's KeyGenParameterSpec, from the sandbox's class loader: read by reflection.
        private var spec: Any? = null
        private val random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Keeps the spec for engineGenerateKey, so init must come before generation for the
            // alias to be read.
            spec = params
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey {
            fun read(name: String) = spec?.let { it.javaClass.getMethod(name).invoke(it) }
            // Takes the key size from the spec, or 256 bits when the spec is absent or gives no
            // positive size; 256 gives 32 random bytes.
            val size = (read("getKeySize") as Int?)?.takeIf { it > 0 } ?: 256
            val key = SecretKeySpec(ByteArray(size / 8).also { random.nextBytes(it) }, "AES")
            (read("getKeystoreAlias") as String?)?.let { keys[it] = key }
            return key
        }
    }
}
