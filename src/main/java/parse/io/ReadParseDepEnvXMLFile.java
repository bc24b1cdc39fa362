/*
 * Reads a texture XML document with SAX and fills one parseDepEnvListStruct with colors,
 * modifiers, abbreviations, keywords and environment records, each environment holding its own
 * descriptor records. The source is a local file, a URL, or the response to a POST to a server,
 * optionally gzip-compressed. All values come from element attributes in startElement: a container
 * tag switches the mode in iData and, through its "records" attribute, sizes the arrays, and each
 * child tag advances a row counter and writes its attributes into that row. Exceptions caught
 * while reading are recorded in iError and sError rather than rethrown.
 */
package parse.io;

import cmn.cmnString;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import parse.parseDepEnvListStruct;
import parse.parseDepEnvStruct;

public class ReadParseDepEnvXMLFile extends DefaultHandler {
   /**
    * Source selectors checked by Read; any value other than FILE, URL or SERVER falls through to
    * the gzip server branch.
    */
   public static final int     FILE = 0;
   public static final int     URL = 1;
   public static final int     SERVER = 2;
   public static final int     SERVER_ZIP = 3;

   private int iType = FILE;

   // XML tags
   public static final String ROOTNAME          = "texture";

   /**
    * Attribute on a container tag that gives the number of rows to allocate for its children.
    */
   public static final String RECORDS           = "records";

   public static final String BACKGROUND        = "background";
   public static final String COLOR             = "color";
   public static final String RED               = "r";
   public static final String GREEN             = "g";
   public static final String BLUE              = "b";

   public static final String MODIFIERS         = "modifiers";
   public static final String MODIFIER          = "modifier";
   public static final String ID                = "id";
   public static final String WORD              = "word";
   public static final String MODIFY            = "modify";
   public static final String PHRASE            = "phrase";

   public static final String ABBREVIATION      = "abbreviation";
   public static final String WORDS             = "words";
   public static final String ABBREV            = "abbrev";

   public static final String DATA              = "data";
   public static final String ENVIRON           = "environ";
   public static final String NAME              = "name";

   public static final String LEVEL             = "level";
   public static final String LEVEL2            = "level2";
   public static final String CONTINENTAL       = "contl";
   public static final String COASTAL           = "cstl";
   public static final String FRESH             = "frsh";
   public static final String BRACKISH          = "brcksh";
   public static final String SHOREFACE         = "shore";
   public static final String OFF_SHORE_T       = "off_tran";
   public static final String OFF_SHORE         = "offshr";
   public static final String NERITIC_M         = "shlf_m";
   public static final String NERITIC_O         = "shlf_o";
   public static final String BATHYAL_U         = "bthyl_u";
   public static final String BATHYAL_M         = "bthyl_m";
   public static final String BATHYAL_L         = "bthyl_l";
   public static final String ABYSSAL           = "abyssl";

   public static final String TYPE              = "type";
   public static final String GROUP             = "group";
   public static final String GROUP2            = "group2";

   public static final String DESCRIPTORS       = "descriptors";
   public static final String DESCRIPTOR        = "descriptor";

   public static final String KEYWORDS          = "keywords";

   /**
    * Mode codes stored in iData; a mode lasts until the next recognised tag, so attributes of an
    * unrecognised tag are handled under the previous mode.
    */
   private static final int _NONE            =  0;
   private static final int _BG              =  1;
   private static final int _COLOR           =  2;
   private static final int _MODIFIERS       =  3;
   private static final int _MODIFIER        =  4;
   private static final int _ABBREV          =  5;
   private static final int _WORDS           =  6;
   private static final int _DATA            =  7;
   private static final int _ENVIRON         =  8;
   private static final int _DESCRIPTORS     =  9;
   private static final int _DESCRIPTOR      = 10;
   private static final int _KEYWORDS        = 11;
   private static final int _WORD            = 12;

   /**
    * iCount indexes the current environ in stItem, and iRow indexes the current child within
    * whichever container was opened last; iRow is shared by all container kinds.
    */
   private int  iData   = _NONE;
   private int  iLevel  = 0;
   private int  iRows   = 0;
   /**
    * Starts at -1 so the first environ tag increments it to index 0; a data tag resets it the same
    * way.
    */
   private int  iCount  = -1;
   private int  iRow    = 0;

   /**
    * Single result built up across all callbacks and returned by Process.
    */
   private parseDepEnvListStruct stList = new parseDepEnvListStruct();

   /**
    * Stays 0 on success and becomes -1 once any exception is caught, with sError holding its text.
    */
   private int     iError  = 0;
   private String  sError  = "";

   public ReadParseDepEnvXMLFile() {this.iType = FILE;}
   public ReadParseDepEnvXMLFile(int iType) {this.iType = iType;}

   /**
    * Returns the list as far as it was filled, so a caller should check GetErrorID to tell a
    * partial result from a complete one.
    */
   public parseDepEnvListStruct Process(String sFile) {
      Read(sFile);
      return stList;
   }

   /**
    * Validation is switched on and error() rethrows, so any DTD validity error aborts the parse
    * and is recorded through the SAXParseException handler below.
    */
   public void Read(String sFile) {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      spf.setValidating(true);
      try {
         // do not resolve external general entities
         spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
         SAXParser saxParser = spf.newSAXParser();
         // Exceptions from this branch are not caught locally and reach the outer handlers.
         if(iType == FILE) { // parse file
            saxParser.parse(new File(sFile), this);
         } else if(iType == URL) { // parse URL
            try {
               // InputSource built from a string treats it as a system identifier, so the parser
               // opens the URL itself.
               saxParser.parse(new InputSource(sFile), this);
            }
            catch (Exception e) {
               iError = -1; sError = e.toString();
               System.err.println("ReadParseDepEnvXMLFile.Read() " + e);
               e.printStackTrace();
            }
         } else if(iType == SERVER) { // parse server
            try {
               URL url = new URL(sFile);
               HttpURLConnection con=(HttpURLConnection) url.openConnection();
               // The request is sent as a POST without writing a body; only the response stream is
               // parsed.
               con.setDoOutput(true);
               con.setDoInput(true);
               con.setRequestMethod("POST");

               InputStream is = con.getInputStream();
               saxParser.parse(new InputSource(is), this);
               // The stream and connection are closed only when parsing succeeds; on an exception
               // control jumps to the catch.
               is.close();
               con.disconnect();
            }
            catch (Exception e) {
               iError = -1; sError = e.toString();
               System.err.println("ReadParseDepEnvXMLFile.Read() " + e);
               e.printStackTrace();
            }
         } else { // parse server zip
            try {
               URL url = new URL(sFile);
               HttpURLConnection con=(HttpURLConnection) url.openConnection();
               con.setDoOutput(true);
               con.setDoInput(true);
               con.setRequestMethod("POST");

               // The response must be gzip data, otherwise GZIPInputStream throws an IOException
               // that is caught here and only its text is printed.
               GZIPInputStream in = new GZIPInputStream(con.getInputStream());
               saxParser.parse(new InputSource(in), this);
               in.close();
               con.disconnect();
            }
            catch (Exception ex) {
               iError = -1; sError = ex.toString();
               System.err.println(ex);
            }
         }
      } catch (SAXParseException err){
         iError = -1; sError = err.toString();
         System.out.println ("\n** Parsing error" + ", line "    + err.getLineNumber() + ", uri "  + err.getSystemId());
         System.out.println("   " + err.getMessage());
         Exception x = err;
         // Reports the wrapped cause when there is one, since that usually carries the underlying
         // stack trace.
         if (err.getException() != null) x = err.getException();
         x.printStackTrace();
      } catch (SAXException e) {
         iError = -1; sError = e.toString();
         Exception x = e;
         if (e.getException() != null) x = e.getException();
         x.printStackTrace();
      } catch (ParserConfigurationException pce) {
         iError = -1; sError = pce.toString();
         // Parser with specified options can't be built
         pce.printStackTrace();
      } catch (IOException ioe) {
         iError = -1; sError = ioe.toString();
         ioe.printStackTrace();
      }
   }

    //**********************************************************************//
   // Callback methods for SAXParser
   //**********************************************************************//
   public void setDocumentLocator(Locator locator) {}

   public void startDocument() throws SAXException {}

   public void endDocument() throws SAXException {}

   /**
    * Mode and counters are updated first, then every attribute is read, so the attributes of a tag
    * are handled under the mode that tag just set.
    */
   public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
      String    eName = sName;         // element name
      String    aName = "";            // attribute name
      String    aVal  = "";
      int       idx = 0;
      int       found = 0;
      int       i = 0;

      // The factory is not set to be namespace aware, so the local name is normally empty and the
      // qualified name is used.
      if ("".equals(eName)) eName = qName; // local name is empty

      // A container sets iRow to -1 so its first child increments it to 0; for example background
      // records="2" followed by two color tags fills rows 0 and 1.
      if (eName.equals(BACKGROUND)) {iData = _BG; iRow = -1;}
      if (eName.equals(COLOR)) {iData = _COLOR; iRow += 1;}

      if (eName.equals(MODIFIERS)) {iData = _MODIFIERS; iRow = -1;}
      if (eName.equals(MODIFIER)) {iData = _MODIFIER; iRow += 1;}

      if (eName.equals(ABBREVIATION)) {iData = _ABBREV; iRow = -1;}
      if (eName.equals(WORDS)) {iData = _WORDS; iRow += 1;}

      // Each environ gets a fresh struct only while iCount is within the array sized by data's
      // records; extra environ tags are skipped and their attributes dropped by hasItem.
      if (eName.equals(DATA)) {iData = _DATA; iCount = -1;}
      if (eName.equals(ENVIRON)) {
         iData = _ENVIRON; iCount += 1;
         if (inRange(stList.stItem, iCount))
            stList.stItem[iCount] = new parseDepEnvStruct();
      }

      if (eName.equals(DESCRIPTORS)) {iData = _DESCRIPTORS; iRow = -1;}
      // Descriptors are stored under the current environ, so they only land when they appear after
      // an environ that was created.
      if (eName.equals(DESCRIPTOR)) {
         iData = _DESCRIPTOR; iRow += 1;
         if (hasItem() && inRange(stList.stItem[iCount].descriptors, iRow))
            stList.stItem[iCount].descriptors[iRow] = new parseDepEnvStruct();
      }

      if (eName.equals(KEYWORDS)) {iData = _KEYWORDS; iRow = -1;}
      if (eName.equals(WORD)) {iData = _WORD; iRow += 1;}

      if (attrs != null) {
         for (i = 0; i < attrs.getLength(); i++) {
            aName = attrs.getLocalName(i);      // Attr name
            if ("".equals(aName)) aName = attrs.getQName(i);
            // removeExcess collapses runs of spaces before the value is trimmed at each use.
            aVal = new String(attrs.getValue(i));
            aVal = removeExcess(aVal);

            // Negative counts are clamped to 0, which leaves empty arrays so every child row fails
            // inRange and is ignored.
            if(aName.equals(RECORDS)) {
               switch(iData) {
                  case _BG:
                     iRows = Math.max(0, cmnString.stringToInt(aVal.trim()));
                     stList.iColors = iRows;
                     stList.sColors = new String[iRows];
                     stList.iRGB = new int[iRows][3];
                  break;
                  case _MODIFIERS:
                     iRows = Math.max(0, cmnString.stringToInt(aVal.trim()));
                     stList.iModifiers = iRows;
                     stList.sModifier = new String[iRows][3];
                  break;
                  case _ABBREV:
                     iRows = Math.max(0, cmnString.stringToInt(aVal.trim()));
                     stList.iAbbrev = iRows;
                     stList.sAbbrev = new String[iRows][2];
                  break;
                  case _DATA:
                     iRows = Math.max(0, cmnString.stringToInt(aVal.trim()));
                     stList.iCount = iRows;
                     stList.stItem = new parseDepEnvStruct[iRows];
                  break;
                  case _DESCRIPTORS:
                     iRows = Math.max(0, cmnString.stringToInt(aVal.trim()));
                     // A descriptors count is kept only when a current environ exists to own it.
                     if (hasItem()) {
                        stList.stItem[iCount].iCount = iRows;
                        stList.stItem[iCount].descriptors = new parseDepEnvStruct[iRows];
                     }
                  break;
                  case _KEYWORDS:
                     iRows = Math.max(0, cmnString.stringToInt(aVal.trim()));
                     stList.iKeywords = iRows;
                     stList.sKeywords = new String[iRows][2];
                  break;
               }
            }

            // Every attribute, records included, is also passed to the row handler for the current
            // mode; names a handler does not know are ignored.
            switch(iData) {
               case _COLOR:
                  parseColor(aName, aVal.trim());
               break;
               case _MODIFIER:
                  parseModifier(aName, aVal.trim());
               break;
               case _WORDS:
                  parseAbbreviation(aName, aVal.trim());
               break;
               case _ENVIRON:
                  if (hasItem())
                     stList.stItem[iCount] = ParseData(aName, aVal.trim(), stList.stItem[iCount]);
               break;
               case _DESCRIPTOR:
                  // A descriptor beyond the allocated array never gets a struct, so the null check
                  // keeps its attributes from being written.
                  if (hasItem() && inRange(stList.stItem[iCount].descriptors, iRow) &&
                      stList.stItem[iCount].descriptors[iRow] != null)
                     stList.stItem[iCount].descriptors[iRow] = ParseData(aName, aVal.trim(), stList.stItem[iCount].descriptors[iRow]);
               break;
               case _WORD:
                  parseKeywords(aName, aVal.trim());
               break;
            }
         }
      }
   }

   public void endElement(String namespaceURI, String sName, String qName) throws SAXException {}

   public void characters(char[] buf, int offset, int len) throws SAXException {}

   public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {}

   public void processingInstruction(String target, String data) throws SAXException {}

   //**********************************************************************//
   public void error(SAXParseException e) throws SAXParseException {throw e;}

   /**
    * Warnings are printed and parsing continues, unlike error() which stops the parse.
    */
   public void warning(SAXParseException err) throws SAXParseException {
      System.out.println ("** Warning" + ", line " + err.getLineNumber() + ", uri " + err.getSystemId());
      System.out.println("   " + err.getMessage());
   }

   /**
    * Leading spaces are dropped and each inner run of spaces becomes one; a single trailing space
    * is kept, e.g. "  a   b " gives "a b ".
    */
   private String removeExcess(String aVal) {
      String eVal = new String("");
      char c = ' ';
      char[] cc = null;

      cc = aVal.toCharArray();
      for(int i = 0; i < cc.length; i++) {
         if(i == 0) c = cc[i];
         if(c != ' ') {
            eVal = new String(eVal + cc[i]);
         } else if(c == ' ' && cc[i] != ' ') {
            eVal = new String(eVal + cc[i]);
         }
         c = cc[i];
      }
      return eVal;
   }

   /**
    * Bounds check that also treats a null array as out of range; int[][] arrays pass as Object[]
    * because their rows are objects.
    */
   private boolean inRange(Object[] array, int index) {
      return array != null && index > -1 && index < array.length;
   }

   /**
    * True only when iCount points at an environ struct that was actually created.
    */
   private boolean hasItem() {
      return inRange(stList.stItem, iCount) && stList.stItem[iCount] != null;
   }

   /**
    * Colour components are set only for numeric values; otherwise the slot keeps the 0 it got when
    * the array was allocated.
    */
   private void parseColor(String name, String value) {
      if(name.equals(NAME) && inRange(stList.sColors, iRow)) stList.sColors[iRow] = new String(value);
      if(name.equals(RED) && inRange(stList.iRGB, iRow) && cmnString.isNumeric(value)) stList.iRGB[iRow][0] = cmnString.stringToInt(value);
      if(name.equals(GREEN) && inRange(stList.iRGB, iRow) && cmnString.isNumeric(value)) stList.iRGB[iRow][1] = cmnString.stringToInt(value);
      if(name.equals(BLUE) && inRange(stList.iRGB, iRow) && cmnString.isNumeric(value)) stList.iRGB[iRow][2] = cmnString.stringToInt(value);
   }

   /**
    * Column 0 holds the word, 1 the modify text and 2 the phrase for row iRow.
    */
   private void parseModifier(String name, String value) {
      if(name.equals(WORD) && inRange(stList.sModifier, iRow)) stList.sModifier[iRow][0] = new String(value);
      if(name.equals(MODIFY) && inRange(stList.sModifier, iRow)) stList.sModifier[iRow][1] = new String(value);
      if(name.equals(PHRASE) && inRange(stList.sModifier, iRow)) stList.sModifier[iRow][2] = new String(value);
   }

   /**
    * Column 0 holds the abbreviation and column 1 the full word.
    */
   private void parseAbbreviation(String name, String value) {
      if(name.equals(ABBREV) && inRange(stList.sAbbrev, iRow)) stList.sAbbrev[iRow][0] = new String(value);
      if(name.equals(WORD) && inRange(stList.sAbbrev, iRow)) stList.sAbbrev[iRow][1] = new String(value);
   }

   /**
    * Column 0 holds the phrase and column 1 its type.
    */
   private void parseKeywords(String name, String value) {
      if(name.equals(PHRASE) && inRange(stList.sKeywords, iRow)) stList.sKeywords[iRow][0] = new String(value);
      if(name.equals(TYPE) && inRange(stList.sKeywords, iRow)) stList.sKeywords[iRow][1] = new String(value);
   }

   /**
    * Shared by environ and descriptor rows; it mutates and returns the same struct, and numeric
    * fields are set only for numeric values, so a bad value leaves the field as it was.
    */
   private parseDepEnvStruct ParseData(String name, String value, parseDepEnvStruct item) {
      if(name.equals(NAME)) item.sName = new String(value);
      if(name.equals(TYPE)) item.sType = new String(value);
      if(name.equals(GROUP)) item.sGroup = new String(value);
      if(name.equals(GROUP2)) item.sGroup2 = new String(value);
      if(name.equals(CONTINENTAL) && cmnString.isNumeric(value)) item.icontl = cmnString.stringToInt(value);
      if(name.equals(COASTAL) && cmnString.isNumeric(value)) item.icstl = cmnString.stringToInt(value);
      if(name.equals(FRESH) && cmnString.isNumeric(value)) item.ifrsh = cmnString.stringToInt(value);
      if(name.equals(BRACKISH) && cmnString.isNumeric(value)) item.ibrcksh = cmnString.stringToInt(value);
      if(name.equals(SHOREFACE) && cmnString.isNumeric(value)) item.ishore = cmnString.stringToInt(value);
      if(name.equals(OFF_SHORE_T) && cmnString.isNumeric(value)) item.ioff_tran = cmnString.stringToInt(value);
      if(name.equals(OFF_SHORE) && cmnString.isNumeric(value)) item.ioffshr = cmnString.stringToInt(value);
      if(name.equals(NERITIC_M) && cmnString.isNumeric(value)) item.ishlf_m = cmnString.stringToInt(value);
      if(name.equals(NERITIC_O) && cmnString.isNumeric(value)) item.ishlf_o = cmnString.stringToInt(value);
      if(name.equals(BATHYAL_U) && cmnString.isNumeric(value))    item.ibthyl_u = cmnString.stringToInt(value);
      if(name.equals(BATHYAL_M) && cmnString.isNumeric(value)) item.ibthyl_m = cmnString.stringToInt(value);
      if(name.equals(BATHYAL_L) && cmnString.isNumeric(value))    item.ibthyl_l = cmnString.stringToInt(value);
      if(name.equals(ABYSSAL) && cmnString.isNumeric(value)) item.iabyssl = cmnString.stringToInt(value);

      return item;
   }
   
   /**
    * 0 means no exception was caught during Read; -1 means one was, with its text in GetError.
    */
   public int GetErrorID() {return iError;}
   public String GetError() {return sError;}
}
