package parse;

/**
 * One depositional environment, or one descriptor of an environment, with its level in each
 * setting from continental to abyssal.
 */
public class parseDepEnvStruct
{
	public String sName   = "";
	public String sType   = "";
	public String sGroup  = "";
	public String sGroup2 = "";

	public int icontl    = 0;  // continental
	public int icstl     = 0;  // coastal
	public int ifrsh     = 0;  // fresh water
	public int ibrcksh   = 0;  // brackish water
	public int ishore    = 0;  // shoreface
	public int ioff_tran = 0;  // offshore transition
	public int ioffshr   = 0;  // offshore
	public int ishlf_m   = 0;  // middle neritic shelf
	public int ishlf_o   = 0;  // outer neritic shelf
	public int ibthyl_u  = 0;  // upper bathyal
	public int ibthyl_m  = 0;  // middle bathyal
	public int ibthyl_l  = 0;  // lower bathyal
	public int iabyssl   = 0;  // abyssal

	// Descriptors of this environment
	public int                 iCount        = 0;
	public parseDepEnvStruct   descriptors[] = null;
}
