package mask;

/**
 * A list of porosity symbols that a caller hands in: for each symbol an id, its description and
 * the small pattern that draws its image.
 */
public class maskSymbolsListStruct {
  public int      iCount     = 0;
  public String   sID[]      = null;  // symbol id
  public String   sName[]    = null;  // description
  public int      iRGB[][]   = null;  // pattern colour {r,g,b}
  /**
   * Rows of the pattern, repeated across the image. A '.' or a space leaves the pixel white;
   * any other character draws it in the pattern colour.
   */
  public String   sPattern[][] = null;
}
