/*
 * Adapts a java.security.PrivateKey to the library's PrivateKeyContainer interface by wrapping it
 * in one KeystorePrivateKeyInstance, built in the constructor. Both decrypt overloads and
 * getPrivateKeyInfo return that same wrapper. Algorithm, format, encoded bytes and the raw key are
 * all read through the wrapper. decode, the three encrypt overloads and writeTo have empty bodies,
 * and getEncryptionAlgorithm and toASN1 return null, so no ASN.1 form or encryption state is ever
 * produced here.
 */
package com.telrenex.certrelay.android.wrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;

import belnenia.certificate.wrapper.PrivateKeyContainer;
import belnenia.certificate.wrapper.PrivateKeyInstance;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;

public class KeystorePrivateKeyContainer implements PrivateKeyContainer {
    /**
     * Created once and final, so every accessor works on the same wrapper around the same key.
     */
    public final KeystorePrivateKeyInstance keyInstance;
    public KeystorePrivateKeyContainer(PrivateKey privateKey) {
        this.keyInstance = new KeystorePrivateKeyInstance(privateKey);
    }

    @Override
    public void decode(ASN1 der) throws ASN1Exception {

    }

    @Override
    public PrivateKeyInstance decrypt(char[] password) throws GeneralSecurityException {
        return keyInstance;
    }

    @Override
    public PrivateKeyInstance decrypt(byte[] encoded) throws GeneralSecurityException {
        return keyInstance;
    }

    @Override
    public void encrypt(char[] password, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException {

    }

    @Override
    public void encrypt(char[] password, int iterationCount, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException {

    }

    @Override
    public void encrypt(byte[] iv, int iterationCount, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException {

    }

    @Override
    public AlgorithmID getEncryptionAlgorithm() {
        return null;
    }

    @Override
    public String getAlgorithm() {
        return keyInstance.getAlgorithm();
    }

    @Override
    public byte[] getEncoded() {
        // Delegates to the wrapper, whose getEncoded returns an empty array, so this path yields
        // no key bytes.
        return keyInstance.getEncoded();
    }

    @Override
    public String getFormat() {
        return keyInstance.getFormat();
    }

    @Override
    public PrivateKeyInstance getPrivateKeyInfo() {
        return keyInstance;
    }

    @Override
    public PrivateKey getRealKeyInstance() {
        // Unwraps to the exact PrivateKey object that was passed to the constructor.
        return keyInstance.getKeyInstance();
    }



    @Override
    public ASN1 toASN1() {
        return null;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {

    }

}
