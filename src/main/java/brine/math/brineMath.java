package brine.math;

/**
 * Brine chemistry indices. Each array gives the index of an ion in the per cent meq/l arrays of
 * brine.plot.brinePlotStruct, in the order that brine.plot.brineStiffPlot colours them.
 */
public class brineMath
{
	/** Ca, Mg, Na, K */
	public static final int[] CATIONS = { 0, 1, 2, 3 };
	/** Cl, Br, I, SO4, HCO3, CO3 */
	public static final int[] ANIONS  = { 0, 1, 2, 3, 4, 5 };
}
