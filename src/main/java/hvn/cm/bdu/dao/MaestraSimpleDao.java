/*
 * Looks up rows of simple code and description tables, such as provinces, towns, countries, sexes,
 * admission reasons and funders, along with a few patient and user values. Each method builds SQL
 * text in a StringBuffer and hands it to the inherited query helpers. Methods that return a List
 * pass the SQL to consultarDtosFromSQL. Single-row lookups pass it to consultarDtoFromSQL and cast
 * the result to the same DTO class they pass in. Nearly every query aliases its columns as codigo
 * and descripcion, so one DTO shape serves all the tables. The methods keep no state of their own
 * and can be called in any order.
 */
package hvn.cm.bdu.dao;

import hvn.cm.bdu.dto.ContadorDto;
import hvn.cm.bdu.dto.MaestraSimpleDto;
import hvn.cm.bdu.dto.MaestraSimpleIntDto;
import hvn.cm.dao.BaseDao;
import hvn.cm.dao.DAOException;
import hvn.cm.utiles.UtilBd;

import java.io.Serializable;
import java.util.List;

/**
 * Each public method is self-contained: it creates a fresh buffer, appends fixed SQL fragments and
 * at most one argument, and returns what the helper yields. Any query failure reaches the caller
 * as the DAOException the helpers declare.
 */
public class MaestraSimpleDao extends BaseDao implements Serializable {

    public static final long serialVersionUID = 1L;
    public static int ok = 1;
    public static int fallo = 0;

    @Override
    public long getMAX_REGISTROS_SQL() {
        return 500;
    }

    public List<MaestraSimpleDto> getProvinciasAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select provincias.codprov codigo, provincias.descprov descripcion");

        sql.append(" from provincias ");
        // The always-true 1=1 lets each later filter begin with "and", so conditions can be added
        // or removed without touching the where keyword. The same pattern recurs in most methods
        // below.
        sql.append(" where  1=1  ");
        // Position 2 is the descripcion column, so the list is sorted by province name rather than
        // by code.
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getProvinciaById(String id)
            throws DAOException {

        StringBuffer sql = new StringBuffer();
        sql.append("select provincias.codprov codigo, provincias.descprov descripcion");

        sql.append(" from provincias ");
        sql.append(" where  1=1  ");
        // The id passes through UtilBd.prepararCampo before it is concatenated, as in most lookups
        // here. The cast to MaestraSimpleDto has to keep matching the class argument given to the
        // helper.
        sql.append(" and provincias.codprov = " + UtilBd.prepararCampo(id));
        sql.append(" order by 2 ");
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }
    
    public MaestraSimpleDto getAutonomiaByProv(Integer id)
            throws DAOException {

        StringBuffer sql = new StringBuffer();
        sql.append("select autonomias.codauton codigo, autonomias.descauto descripcion");

        sql.append(" from autonomias, provincias ");
        sql.append(" where  1=1  ");
        // Pairs the province with the autonomias row whose codauton equals provincias.codiauto.
        // The returned codigo and descripcion therefore describe that autonomias row, not the
        // province.
        sql.append(" and autonomias.codauton = provincias.codiauto");
        // The Integer id is appended directly, without prepararCampo, so Java writes its decimal
        // text: for 28 the clause reads "codprov = 28". A null id becomes the literal text null.
        sql.append(" and provincias.codprov = " + id);
        sql.append(" order by 2 ");
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getPoblacionesProvinciaAdmision(String id)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select poblacion.codpobla codigo, poblacion.nompobla descripcion");

        sql.append(" from poblacion ");
        sql.append(" where  1=1  ");
        // Towns are selected by their province code in codiprov and sorted by town name.
        sql.append(" and poblacion.codiprov = " + UtilBd.prepararCampo(id));
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getPaisesAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select paises.codpais codigo, paises.descpais descripcion");

        sql.append(" from paises ");
        sql.append(" where  1=1  ");
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getPoblacionById(String id)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select poblacion.codpobla codigo, poblacion.nompobla descripcion");

        sql.append(" from poblacion ");
        sql.append(" where  1=1  ");
        // Looks the town up by its own code, codpobla, rather than by province.
        sql.append(" and poblacion.codpobla = " + UtilBd.prepararCampo(id));
        sql.append(" order by 2 ");
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getPoblacionByNombre(String nombre)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select poblacion.codpobla codigo, poblacion.nompobla descripcion");

        sql.append(" from poblacion ");
        sql.append(" where  1=1  ");
        // The name must equal nompobla as the database compares strings. There is no partial or
        // pattern match.
        sql.append(" and poblacion.nompobla = " + UtilBd.prepararCampo(nombre));
        sql.append(" order by 2 ");
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getEstadosCivilesAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select estcivil.codcivil codigo, estcivil.descivil descripcion");
        sql.append(" from estcivil ");
        sql.append(" where  1=1  ");
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getEstudiosAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select estudios.codestu codigo, estudios.descestu descripcion");

        sql.append(" from estudios ");
        sql.append(" where  1=1  ");
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getProfesionesAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select profesiones.codprof codigo, profesiones.descprof descripcion");

        sql.append(" from profesiones ");
        sql.append(" where  1=1  ");
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleIntDto getPaisById(String id)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select paises.codpais codigo, paises.descpais descripcion");

        sql.append(" from paises ");
        sql.append(" where  1=1  ");
        sql.append(" and paises.codpais = " + UtilBd.prepararCampo(id));
        sql.append(" order by 2 ");
        // Same columns as the other country lookups, but mapped into MaestraSimpleIntDto, so
        // callers receive that type rather than MaestraSimpleDto.
        return (MaestraSimpleIntDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleIntDto.class);
    }

    public MaestraSimpleDto getPaisBDUById(Integer id)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        // codigo is taken from pa_codigo_his while the filter uses pa_codigo, so the code returned
        // is a different column from the id passed in. For id 5, the result carries the
        // pa_codigo_his of the row whose pa_codigo is 5.
        sql.append("select bdu_pais.pa_codigo_his codigo, bdu_pais.pa_nombre descripcion");

        sql.append(" from bdu_pais ");
        sql.append(" where  1=1  ");
        // As in getAutonomiaByProv, the Integer is appended as plain decimal text without
        // prepararCampo.
        sql.append(" and bdu_pais.pa_codigo = " + id);
        sql.append(" order by 2 ");
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleIntDto getPaisByNombre(String nombre)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select paises.codpais codigo, paises.descpais descripcion");

        sql.append(" from paises ");
        // No 1=1 and no ordering here; the single condition follows "where" directly.
        sql.append(" where paises.descpais = " + UtilBd.prepararCampo(nombre));
        return (MaestraSimpleIntDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleIntDto.class);
    }

    public MaestraSimpleDto getSexoById(String id)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select des_sexo.codsexo codigo, des_sexo.descsexo descripcion");

        sql.append(" from des_sexo ");
        sql.append(" where  1=1  ");
        // Same filter as getSexoByCodigo below. That method only adds an order by clause.
        sql.append(" and des_sexo.codsexo = " + UtilBd.prepararCampo(id));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getEstadoPacienteById(String id)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select d_estpac.estado codigo, d_estpac.descrip descripcion");

        sql.append(" from d_estpac ");
        sql.append(" where  1=1  ");
        sql.append(" and d_estpac.estado = " + UtilBd.prepararCampo(id));
        sql.append(" order by 2 ");
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getSexosAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select des_sexo.codsexo codigo, des_sexo.descsexo descripcion");

        sql.append(" from des_sexo ");
        sql.append(" where  1=1  ");
        sql.append(" order by 2");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getSexoByCodigo(String idSexo)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select des_sexo.codsexo codigo, des_sexo.descsexo descripcion");

        sql.append(" from des_sexo ");
        sql.append(" where  1=1  ");
        sql.append(" and des_sexo.codsexo = " + UtilBd.prepararCampo(idSexo));
        sql.append(" order by 2");
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getAmbitosAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        // The code column is already named codigo, so only ambito needs renaming. Ordering by
        // position 1 sorts by code rather than by description.
        sql.append("select codigo codigo, ambito descripcion");

        sql.append(" from des_ambito ");
        sql.append(" where  1=1  ");
        sql.append(" order by 1 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getAmbitoAdmision(String codigo)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codigo codigo, ambito descripcion");

        sql.append(" from des_ambito ");
        sql.append(" where  1=1  ");
        sql.append(" and codigo = " + UtilBd.prepararCampo(codigo));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getFinanciacionesAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codcas codigo, desccas descripcion");

        sql.append(" from grupocas  ");
        sql.append(" where 1=1  ");
        // codcas >= 0 drops rows with negative codes from the list. getFinanciacionAdmision has no
        // such bound, so a negative code can still be fetched on its own.
        sql.append(" and codcas >= 0 ");
        sql.append(" order by 1 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getFinanciacionAdmision(String codigo)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codcas codigo, desccas descripcion");

        sql.append(" from grupocas  ");
        sql.append(" where 1=1  ");
        sql.append(" and codcas = " + UtilBd.prepararCampo(codigo));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getFinanciadoresAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codgarante codigo, descgarante descripcion");

        sql.append(" from garantes  ");
        sql.append(" where  1=1  ");
        // Fixed tipfinan of 1. The overload that takes idFinanciacion runs the same query with the
        // caller's value instead.
        sql.append(" and tipfinan  = 1");
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getFinanciadorAdmision(String codigo)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codgarante codigo, descgarante descripcion");

        sql.append(" from garantes  ");
        sql.append(" where  1=1  ");
        sql.append(" and codgarante  = " + UtilBd.prepararCampo(codigo));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    /**
     * Overload of the no-argument version: the caller picks the tipfinan value, and results are
     * still sorted by garante description.
     */
    public List<MaestraSimpleDto> getFinanciadoresAdmision(String idFinanciacion)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codgarante codigo, descgarante descripcion");

        sql.append(" from garantes  ");
        sql.append(" where  1=1  ");
        sql.append(" and tipfinan  = " + UtilBd.prepararCampo(idFinanciacion));
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getPatologiasAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select cod_opcion codigo, descripcion descripcion");

        sql.append(" from ayudas  ");
        sql.append(" where  1=1  ");
        sql.append(" and cod_opcion >= 0  ");
        // ayudas is read here with tiposerv 4 and by getTipoDocumentacionesAdmision with tiposerv
        // 2, so the two lists come from the same table split by that column. Negative cod_opcion
        // rows are excluded.
        sql.append(" and tiposerv  = 4");
        sql.append(" order by 1 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getPatologiaAdmision(String codigo)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select cod_opcion codigo, descripcion descripcion");

        sql.append(" from ayudas  ");
        sql.append(" where  1=1  ");
        // The single lookup filters on cod_opcion alone, with no tiposerv condition, so its SQL is
        // the same as the one in getTipoDocumentacionAdmision.
        sql.append(" and cod_opcion  = " + UtilBd.prepararCampo(codigo));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getMotivosAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codigo codigo, descri  descripcion");

        sql.append(" from mot_ingres  ");
        sql.append(" where  1=1  ");
        sql.append(" order by 1 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getMotivoAdmision(String codigo)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codigo codigo, descri  descripcion");

        sql.append(" from mot_ingres  ");
        sql.append(" where  1=1  ");
        sql.append(" and codigo  = " + UtilBd.prepararCampo(codigo));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getProcedenciasAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codigo codigo, proceden descripcion");

        sql.append(" from des_procede  ");
        sql.append(" where  1=1  ");
        // Only non-negative procedencia codes are listed, ordered by code.
        sql.append(" and codigo >=0  ");
        sql.append(" order by 1 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getProcedenciaAdmision(String codigo)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codigo codigo, proceden descripcion");

        sql.append(" from des_procede  ");
        sql.append(" where  1=1  ");
        sql.append(" and codigo  = " + UtilBd.prepararCampo(codigo));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getTipoDocumentacionesAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select cod_opcion codigo, descripcion descripcion");

        sql.append(" from ayudas  ");
        sql.append(" where  1=1  ");
        sql.append(" and cod_opcion >=0  ");
        // Same table and bounds as getPatologiasAdmision, but with tiposerv 2.
        sql.append(" and tiposerv  = 2");
        sql.append(" order by 1 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getTipoDocumentacionAdmision(String codigo)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select cod_opcion codigo, descripcion descripcion");

        sql.append(" from ayudas  ");
        sql.append(" where  1=1  ");
        sql.append(" and cod_opcion  = " + UtilBd.prepararCampo(codigo));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getUsuarioAdmision(String login)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select us_ccu codigo, us_nombre descripcion");

        sql.append(" from us_usuarios  ");
        // The login string is matched against us_nombre, and us_ccu is what comes back as codigo.
        sql.append(" where us_nombre  = " + UtilBd.prepararCampo(login));
        return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getDistritosAdmision()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codigo codigo, descripcion descripcion");

        sql.append(" from distritos  ");
        sql.append(" where  1=1  ");
        // Districts are sorted by description.
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getHospitalesDistritoAdmision(String idDistrito)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codhospi codigo, nomhospital descripcion");

        sql.append(" from hospitales  ");
        // codhospi >= 'B' is a string comparison. It keeps only codes that sort at or after B
        // under the database collation, so a code starting with A is left out.
        sql.append(" where  codhospi >= 'B' ");
        // The district code is matched against codnachosp to restrict hospitals to that district.
        sql.append(" and codnachosp = " + UtilBd.prepararCampo(idDistrito));
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getMedicosCSaludAdmision(String idCSalud)
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codpers codigo, nombre descripcion");

        sql.append(" from otrpers ");
        // Staff in otrpers are selected by the codhospi of the given centre. A single condition
        // needs no 1=1, so it follows "where" directly.
        sql.append(" where codhospi = " + UtilBd.prepararCampo(idCSalud));
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public List<MaestraSimpleDto> getTiposLesion()
            throws DAOException {

        StringBuffer sql = new StringBuffer();

        sql.append("select codles codigo, descles descripcion");

        sql.append(" from tipoles  ");
        // Only non-negative codles values are returned, sorted by description.
        sql.append(" where  codles >= 0 ");
        sql.append(" order by 2 ");
        return consultarDtosFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

    public MaestraSimpleDto getNhcPacienteByNuhsa(String nuhsa)
            throws DAOException {
    	
    	StringBuffer sql = new StringBuffer();

    	// Here codigo carries the nuhsa itself and descripcion carries numerohc, so callers read
    	// the history number from the description field.
    	sql.append("select bdu_nuhsa.nuhsa codigo, bdu_nuhsa.numerohc descripcion");

    	sql.append(" from bdu_nuhsa ");
    	sql.append(" where bdu_nuhsa.nuhsa= " + UtilBd.prepararCampo(nuhsa));
    	return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }
    
	/**
	 * Counts allergy rows for a history number, checking urg_pacalergia first and falling back to
	 * urg_linalergias only when the first count is below 1. The count is returned in the codigo
	 * field of a ContadorDto.
	 */
	public ContadorDto getAlergiasPaciente(Integer nhc) throws DAOException {

		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) codigo");
		sql.append(" from urg_pacalergia ");
		// Unlike the Integer lookups above, nhc goes through prepararCampo before it is appended.
		sql.append(" where numerohc= " + UtilBd.prepararCampo(nhc));

		// A count(*) query yields one row even when nothing matches. A null here therefore depends
		// on what the helper returns, and the null check below covers it either way.
		ContadorDto numero = (ContadorDto) consultarDtoFromSQL(sql.toString(), ContadorDto.class);
		// Sin alergias en urg_pacalergia: se consulta urg_linalergias
		if (numero == null || numero.getCodigo() < 1) {
			// A fresh buffer is needed because the first SQL text is still in the old one.
			// Appending to it would join the two queries.
			sql = new StringBuffer();
			sql.append("select count(*) codigo");
			sql.append(" from urg_linalergias ");
			sql.append(" where numerohc= " + UtilBd.prepararCampo(nhc));
			// The second count replaces the first rather than adding to it. With 0 rows in
			// urg_pacalergia and 3 in urg_linalergias, the method returns 3. With 2 rows in
			// urg_pacalergia, it returns 2 and urg_linalergias is never queried.
			numero = (ContadorDto) consultarDtoFromSQL(sql.toString(), ContadorDto.class);
		}
		// The result may be the first or the second count, or null if the helper returned null
		// both times.
		return numero;
	}
	
    public MaestraSimpleDto getCentroUsuario(String usuario)
            throws DAOException {
    	
    	StringBuffer sql = new StringBuffer();

    	// codigo is the user's centro, while descripcion repeats the usuario value used as the
    	// filter.
    	sql.append("select usuariocentro.centro codigo, usuariocentro.usuario descripcion");

    	sql.append(" from usuariocentro ");
    	sql.append(" where usuariocentro.usuario= " + UtilBd.prepararCampo(usuario));
    	return (MaestraSimpleDto) consultarDtoFromSQL(sql.toString(), MaestraSimpleDto.class);
    }

}
