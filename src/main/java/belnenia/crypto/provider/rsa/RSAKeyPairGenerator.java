/*
 * Generates RSA key pairs: one of the initialize methods stores the modulus length, public
 * exponent and random source in public fields and sets the fi flag. generateKeyPair falls back to
 * 1024 bits when no initialize method has run, then draws prime pairs until a pair passes every
 * check. From an accepted pair it derives the private exponent and the CRT values for the public
 * and private key objects.
 */
package belnenia.crypto.provider.rsa;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

public class RSAKeyPairGenerator extends java.security.KeyPairGenerator
{
    public static final int DEFAULT_STRENGTH = 1024;
    public static final BigInteger F4 = BigInteger.valueOf(0x10001L);
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2);
    // public exponent
    public BigInteger e;
    // modulus length in bits
    public int ml;
    public SecureRandom r;
    // set once one of the initialize methods has run
    public boolean fi = false;

    public RSAKeyPairGenerator()
    {
        super("RSA");
    }

    @Override
    public KeyPair generateKeyPair()
    {
        if (!fi) {
            this.initialize(DEFAULT_STRENGTH);
        }

        // Lengths below 512 bits are raised to 512, and the new value stays in ml for later calls.
        if (ml < 0x200) {
            ml = 0x200;
        }

        boolean found = false;
        RSAPrivateKey privateKey = null;
        RSAPublicKey publicKey = null;
        BigInteger p = null;
        BigInteger q = null;
        // Each continue jumps to the loop condition, and since found is still false a new prime
        // pair is drawn.
        do {

            // each prime gets half of the modulus bits, p taking the odd bit if any
            int extraBits = ml / 2 - 0x200;
            // For ml = 1025, extraBits is 0, so p gets 513 bits and q gets 512.
            p = new BigInteger(0x200 + extraBits + ml % 2, 40, r);
            q = new BigInteger(0x200 + extraBits, 40, r);
            // Pairs are rejected when the primes are too close: for 1024 bits, |p - q| needs at
            // least 412 (0x19c) bits.
            if (p.subtract(q).abs().bitLength() < 0x19c + extraBits) {
                continue;
            }
            // Keeping p larger lets the CRT coefficient be q's inverse modulo p.
            if (p.compareTo(q) < 0) {
                BigInteger swap = p;
                p = q;
                q = swap;
            }

            BigInteger pMinusOne = p.subtract(ONE);
            BigInteger qMinusOne = q.subtract(ONE);
            BigInteger phi = pMinusOne.multiply(qMinusOne);
            // With no exponent set, the smallest odd value from 3 upward that is coprime with phi
            // is chosen and kept for later pairs.
            if (e == null) {
                e = ONE;
                do {
                    e = e.add(TWO);
                } while (e.gcd(phi).compareTo(ONE) != 0);
            } else if (e.gcd(phi).compareTo(ONE) != 0) {
            	continue;
            }
            
            BigInteger modulus = p.multiply(q);
            // Two 512-bit primes can multiply to 1023 bits, so such a product is discarded.
            if (modulus.bitLength() != ml) {
                continue;
            }
            BigInteger privateExponent = e.modInverse(phi);
            BigInteger primeExponentP = privateExponent.mod(pMinusOne);
            BigInteger primeExponentQ = privateExponent.mod(qMinusOne);
            BigInteger crtCoefficient = q.modInverse(p);
            publicKey = new RSAPublicKey(modulus, e);
            privateKey = new RSAPrivateKey(
                    modulus, 
                    e,
                    privateExponent,
                    p, q, 
                    primeExponentP, 
                    primeExponentQ, 
                    crtCoefficient);
            
            found = true;
         } while(! found);

         return new KeyPair(publicKey, privateKey);
    }

    @Override
    public void initialize(int keysize)
    {
        initialize(keysize, null);
    }

    /**
     * A null random source gets a new SecureRandom, and a null exponent becomes F4 (65537).
     */
    public void initialize(int keysize, BigInteger publicExponent, SecureRandom random)
    {
        fi = true;
        try {
        	if(random == null) random = new SecureRandom();
        	this.r = random;
        } catch(Exception ex) {
        	throw new RuntimeException(ex.toString());
        }
        e = publicExponent != null ?
        		publicExponent : F4;
        ml = keysize;
    }

    @Override
    public void initialize(int keysize, SecureRandom random)
    {
        initialize(keysize, null, random);
    }

    @Override
    public void initialize(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
        // Only RSAKeyGenParameterSpec is accepted, and a null exponent in it also becomes F4.
        if (!(spec instanceof RSAKeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("\ub9e4\uac1c\ubcc0\uc218\ub294 \ud544\uc694\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
        this.r = random != null ? random : new SecureRandom();
        RSAKeyGenParameterSpec rsaSpec = (RSAKeyGenParameterSpec)spec;
        e = rsaSpec.getPublicExponent() != null ? rsaSpec.getPublicExponent() : F4;
        ml = rsaSpec.getKeysize();
        fi = true;
    }
}
