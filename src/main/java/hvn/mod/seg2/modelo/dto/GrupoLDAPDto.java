/*
 * Holds an LDAP group's account name and distinguished name, together with the array of those two
 * attribute names.
 */
package hvn.mod.seg2.modelo.dto;

import hvn.cm.modelo.dto.BaseDto;

public class GrupoLDAPDto extends BaseDto {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The getter returns this array itself, so writing to it changes it for every caller.
	 */
	protected static final String ATRIBUTOS[]=new String[]{
		"sAMAccountName",
		"distinguishedName"
	};
	
	protected String sAMAccountName;
	protected String distinguishedName;
	
	public String getSAMAccountName()
	{
		return sAMAccountName;
	}
	public void setSAMAccountName(String accountName)
	{
		sAMAccountName = accountName;
	}
	
	public String getDistinguishedName()
	{
		return distinguishedName;
	}
	public void setDistinguishedName(String distinguishedName)
	{
		this.distinguishedName = distinguishedName;
	}
	
	public static String[] getATRIBUTOS()
	{
		return ATRIBUTOS;
	}

}
