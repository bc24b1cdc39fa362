/*
 * Checks that the depEnv XML reader builds the same structure whether it reads a classpath file, a
 * file in a temporary folder, a URL, a local HTTP server or a gzip-compressed server response.
 * Every successful read is passed to check, which compares values fixed by the sample. document
 * supplies the sample text with its grammar reference made absolute. readFile writes that text to
 * disk, and the last test edits it to show which elements and values the reader drops.
 */
package parse.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import parse.parseDepEnvListStruct;
import parse.parseDepEnvStruct;

class ReadParseDepEnvXMLFileTest
{
	/**
	 * Resolved once from the test classpath; if the resource were absent this would be null and
	 * every test would fail at its first use of the sample.
	 */
	private static final URL SAMPLE = ReadParseDepEnvXMLFileTest.class.getResource( "/parse/io/depEnv.xml" );

	/** the sample with its grammar named by an absolute URL, so that it is found from a stream too */
	private static String document() throws Exception
	{
		// The string form of a resource URL is absolute, so the rewritten DOCTYPE resolves no
		// matter where the text is later read from.
		String sDTD = ReadParseDepEnvXMLFileTest.class.getResource( "/parse/io/depEnv.dtd" ).toString();
		String s = new String( SAMPLE.openStream().readAllBytes(), StandardCharsets.UTF_8 );
		// Only the exact quoted text "depEnv.dtd" is swapped; a sample that quoted it any other
		// way would pass through unchanged.
		return( s.replace( "\"depEnv.dtd\"", "\"" + sDTD + "\"" ) );
	}
	private static parseDepEnvListStruct readFile( Path dir, String sText ) throws Exception
	{
		// Every call writes the same env.xml, overwriting the previous text, so each edited
		// document in the last test is read on its own.
		Path f = dir.resolve( "env.xml" );
		Files.writeString( f, sText );
		return( new ReadParseDepEnvXMLFile( ReadParseDepEnvXMLFile.FILE ).Process( f.toString() ) );
	}
	private static void check( parseDepEnvListStruct st )
	{
		assertEquals( 2, st.iColors );
		assertEquals( "marine", st.sColors[1] );
		assertArrayEquals( new int[] { 255, 222, 173 }, st.iRGB[0] );
		assertEquals( 1, st.iModifiers );
		assertArrayEquals( new String[] { "shallow", "marine", "shallow marine" }, st.sModifier[0] );
		assertArrayEquals( new String[] { "mar", "marine" }, st.sAbbrev[0] );
		assertEquals( 2, st.iKeywords );
		assertArrayEquals( new String[] { "burrowed", "trace fossil" }, st.sKeywords[1] );

		// The second environment, Shoreface, has no descriptors, so its iCount is 0 while
		// Fluvial's is 2.
		assertEquals( 2, st.iCount );
		parseDepEnvStruct env = st.stItem[0];
		assertEquals( "Fluvial", env.sName );
		assertEquals( "continental", env.sType );
		assertEquals( "alluvial", env.sGroup );
		assertEquals( "river", env.sGroup2 );
		assertEquals( 3, env.icontl );
		assertEquals( 2, env.ifrsh );
		assertEquals( 2, env.iCount );
		assertEquals( "Channel", env.descriptors[0].sName );
		assertEquals( "Floodplain", env.descriptors[1].sName );
		assertEquals( 1, env.descriptors[1].ifrsh );
		assertEquals( "Shoreface", st.stItem[1].sName );
		assertEquals( 3, st.stItem[1].ishore );
		assertEquals( 1, st.stItem[1].ioff_tran );
		assertEquals( 0, st.stItem[1].iCount );
	}

	@Test
	void readsTheSampleFile() throws Exception
	{
		// The reader built without a mode is given a plain local path made from the resource URL.
		check( new ReadParseDepEnvXMLFile().Process( Paths.get( SAMPLE.toURI() ).toString() ) );
	}

	@Test
	void readsTheSameDocumentFromAUrlAndAServer() throws Exception
	{
		byte[] plain = document().getBytes( StandardCharsets.UTF_8 );
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try( GZIPOutputStream gz = new GZIPOutputStream( zip ) ) { gz.write( plain ); }

		// Port 0 lets the system pick a free loopback port, read back from getAddress below; the
		// second 0 keeps the default backlog.
		HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		server.createContext( "/", ex -> {
			// Any path ending in .gz gets the compressed bytes, so one handler serves the plain
			// reads and the SERVER_ZIP read.
			byte[] body = ex.getRequestURI().getPath().endsWith( ".gz" ) ? zip.toByteArray() : plain;
			// Drains the request body before the response headers are sent.
			ex.getRequestBody().readAllBytes();
			// Passing the body's size sends a fixed Content-Length rather than a chunked response.
			ex.sendResponseHeaders( 200, body.length );
			try( OutputStream os = ex.getResponseBody() ) { os.write( body ); }
		} );
		server.start();
		try
		{
			String sBase = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
			check( new ReadParseDepEnvXMLFile( ReadParseDepEnvXMLFile.URL ).Process( sBase + "/env.xml" ) );
			check( new ReadParseDepEnvXMLFile( ReadParseDepEnvXMLFile.SERVER ).Process( sBase + "/env.xml" ) );
			check( new ReadParseDepEnvXMLFile( ReadParseDepEnvXMLFile.SERVER_ZIP ).Process( sBase + "/env.xml.gz" ) );
		}
		finally
		{
			// Stopping with no delay frees the port even when a check throws.
			server.stop( 0 );
		}
	}

	@Test
	void badDocumentsAndValuesAreNotKept( @TempDir Path dir ) throws Exception
	{
		String s = document();

		// An attribute the grammar does not declare stops the reading before that element.
		parseDepEnvListStruct st = readFile( dir, s.replace( "<environ name=\"Shoreface\"", "<environ depth=\"9\" name=\"Shoreface\"" ) );
		assertEquals( "Fluvial", st.stItem[0].sName );
		// The slot for the second environment exists but is never filled.
		assertNull( st.stItem[1] );

		// A document that declares no grammar is not read.
		st = readFile( dir, s.replaceAll( "<!DOCTYPE[^>]*>", "" ) );
		assertEquals( 0, st.iCount );
		assertNull( st.stItem );

		// A level or a count that is not a number is not kept.
		st = readFile( dir, s.replace( "contl=\"3\" frsh=\"2\"", "contl=\"high\" frsh=\"2\"" )
		                     .replace( "<keywords records=\"2\">", "<keywords records=\"two\">" ) );
		// Only the bad attribute falls back to 0; frsh on the same element is still read, and the
		// unreadable records count leaves iKeywords at 0.
		assertEquals( 0, st.stItem[0].icontl );
		assertEquals( 2, st.stItem[0].ifrsh );
		assertEquals( 0, st.iKeywords );
	}
}
