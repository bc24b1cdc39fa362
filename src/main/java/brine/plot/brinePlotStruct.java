package brine.plot;

/**
 * One brine analysis for the plots, each ion in per cent of milliequivalents per litre. The
 * caller fills the values.
 */
public class brinePlotStruct
{
	/** Ca, Mg, Na, K */
	public double[] per_meql_cations = new double[4];
	/** Cl, Br, I, SO4, HCO3, CO3 */
	public double[] per_meql_anions  = new double[6];

	public void delete()
	{
		per_meql_cations = null;
		per_meql_anions  = null;
	}
}
