package hvn.mod.impresion.jr;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRAbstractBeanDataSourceProvider;

/**
 * DataProvider que provee un JRDtoDataSource con los datos del dto
 */
public class JRDtoDataProvider extends JRAbstractBeanDataSourceProvider
{
	/** DTO con los datos para el data provider */
	JRDto dto;
	
	public JRDtoDataProvider(JRDto dto)
	{
		super(dto.getClaseDatos());
		
		this.dto = dto;
	}
	
	public JRDataSource create(JasperReport report) throws JRException
	{
		return new JRDtoDataSource(dto);
	}
	
	public void dispose(JRDataSource dataSource) throws JRException
	{
		
	}
}
