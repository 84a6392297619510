/*
 * STAND-IN (stubs/): replaces the S/MIME library that HvnEMail was written for, which no registry
 * serves. Only the members HvnEMail calls, doing the real work on BouncyCastle.
 */
package com.isnetworks.smime;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.cms.CMSAlgorithm;

/**
 * The content ciphers a recipient accepts, in the usual S/MIME order of strength: triple DES,
 * RC2 128, RC2 64, DES, RC2 40. The first one accepted is the one used.
 */
public class Capabilities {

	private final boolean[] acepta;

	public Capabilities(boolean tripleDes, boolean rc2_128, boolean rc2_64, boolean des, boolean rc2_40) {
		acepta = new boolean[] { tripleDes, rc2_128, rc2_64, des, rc2_40 };
	}

	/** Algorithm of the content cipher. */
	ASN1ObjectIdentifier getAlgoritmo() {
		if (acepta[0]) {
			return CMSAlgorithm.DES_EDE3_CBC;
		}
		if (acepta[3] && !(acepta[1] || acepta[2])) {
			return OIWObjectIdentifiers.desCBC;
		}
		return CMSAlgorithm.RC2_CBC;
	}

	/** Key length of the content cipher, for RC2. */
	int getLongitudClave() {
		return acepta[1] ? 128 : acepta[2] ? 64 : 40;
	}
}
