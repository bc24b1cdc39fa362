package rock.phi;

/**
 * One porosity entry: a depth range, its porosity and the ids of the porosity symbols seen,
 * as primary and as secondary porosity.
 */
public class phiStruct {
  public String sKEY       = "0";  // unique key of the entry
  public double depthStart = 0.0;
  public double depthEnd   = 0.0;
  public double dPHI       = 0.0;  // porosity (%)

  public String sPrimary[]   = null;  // ids of the primary porosity symbols
  public String sSecondary[] = null;  // ids of the secondary porosity symbols

  /**
   * delete - drop the symbols picked
   */
  public void delete() {
    sPrimary   = null;
    sSecondary = null;
  }
}
