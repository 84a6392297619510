/*
 * STAND-IN (stubs/): replaces the S/MIME library that HvnEMail was written for, which no registry
 * serves. Only the members HvnEMail calls, doing the real work on BouncyCastle.
 */
package com.isnetworks.smime;

/**
 * The content ciphers a recipient accepts: triple DES, RC2 128, RC2 64, DES, RC2 40. HvnEMail
 * always asks for triple DES, the cipher EnvelopedBodyPart uses.
 */
public class Capabilities {

	public Capabilities(boolean tripleDes, boolean rc2_128, boolean rc2_64, boolean des, boolean rc2_40) {
	}
}
