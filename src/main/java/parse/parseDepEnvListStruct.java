package parse;

/**
 * The contents of a depositional-environment XML file, as parse.io.ReadParseDepEnvXMLFile fills
 * them.
 */
public class parseDepEnvListStruct
{
	// Background colours: name and {r,g,b}
	public int                 iColors    = 0;
	public String              sColors[]  = null;
	public int                 iRGB[][]   = null;

	// Modifiers: {word, modify, phrase}
	public int                 iModifiers = 0;
	public String              sModifier[][] = null;

	// Abbreviations: {abbrev, word}
	public int                 iAbbrev    = 0;
	public String              sAbbrev[][] = null;

	// Depositional environments
	public int                 iCount     = 0;
	public parseDepEnvStruct   stItem[]   = null;

	// Keywords: {phrase, type}
	public int                 iKeywords  = 0;
	public String              sKeywords[][] = null;
}
