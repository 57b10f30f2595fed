/*
 * JUnit test comparing the RGB values from getLinkColor for indices 0, 1 and an out-of-range index
 * against colors built in setUp. It needs a started plugin, because getDefault must return a
 * non-null instance.
 */
package gov.zenvirio.jess.reteview;

import junit.framework.TestCase;

import org.eclipse.swt.graphics.RGB;

public class ReteViewPluginTest extends TestCase
{

	private RGB red;
	private RGB yellow;
	private RGB blue;
	private RGB green;
	private RGB black;
	private RGB cyan;

	public ReteViewPluginTest(String name) 
	{
		super(name);
	}

	protected void setUp() throws Exception 
	{
		super.setUp();
		red = new RGB(255,0,0);
		yellow = new RGB(128,128,0);
		blue = new RGB(0,0,255);
		green = new RGB(0,255,0);
		black = new RGB(0,0,0);
		cyan = new RGB(0,255,255);
	}

	protected void tearDown() throws Exception 
	{
		super.tearDown();
	}

	public void testGetLinkColor() throws Exception 
	{
		ReteViewPlugin plugin = ReteViewPlugin.getDefault();
		assertEquals( red, plugin.getLinkColor(0).getRGB() );
		assertEquals( blue, plugin.getLinkColor(1).getRGB() );
		// Any index other than 0 or 1 takes the default branch.
		assertEquals( black, plugin.getLinkColor(376).getRGB() );
	}
}
