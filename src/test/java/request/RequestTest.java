/*
 * Unit tests pinning Request's observable contract: constructor fields, the two static factories,
 * parsing JSON from the stored string, the toString layout and survival through Java
 * serialization. Each test builds fresh arrays through two(), so changes made in one test never
 * reach another.
 */
package request;

import static org.junit.Assert.*;

import java.io.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class RequestTest {
	private JSONArray two() {
		return new JSONArray().put(new JSONObject().put("id", 1)).put(new JSONObject().put("id", 2));
	}

	@Test
	public void makeRequest() {
		Request req = new Request("select", "SELECT 1", two(), "ok");
		assertEquals("select", req.operation);
		assertEquals("SELECT 1", req.query);
		assertEquals("ok", req.status);
		assertEquals(two().toString(), req.strObj);
		assertTrue(req._valid);
		// The test expects a null array to leave strObj null.
		assertNull(new Request("a", "b", null, "c").strObj);
	}

	@Test
	public void errorRequest() {
		Request req = Request.errorRequest();
		assertEquals("errorRequest errorRequest errorRequest", req.operation + " " + req.query + " " + req.status);
		assertNull(req.strObj);
		assertFalse(req._valid);
	}

	@Test
	public void returnRequest() {
		Request req = Request.returnRequest(two());
		// The factory's status is expected to be the array length as text, so two objects give
		// "2".
		assertEquals("2", req.status);
		assertEquals(2, req.JSON().getJSONObject(1).getInt("id"));
		assertTrue(req._valid);
	}

	@Test
	public void json() {
		Request req = new Request("a", "b", two(), "c");
		// assertNotSame means each JSON() call is expected to parse a new array rather than return
		// a cached one.
		assertNotSame(req.JSON(), req.JSON());
		assertNull(new Request("a", "b", null, "c").JSON());
		req.strObj = "not json";
		assertNull(req.JSON());
	}

	@Test
	public void describe() {
		String text = new Request("op", "q", two().put(5), "st").toString();
		assertTrue(text.contains("Operation: op\n") && text.contains("Query: q\n") && text.contains("Status: st\n"));
		assertTrue(text.contains("Objects: 3:\n    {\"id\":1}    {\"id\":2}"));
		assertFalse(text.contains("5"));
		assertTrue(Request.errorRequest().toString().contains("Objects: 0:"));
	}

	@Test
	public void serialize() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(new Request("op", "q", two(), "st"));
		Request back = (Request) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("op q st", back.operation + " " + back.query + " " + back.status);
		assertTrue(back._valid);
		assertEquals(two().toString(), back.JSON().toString());
	}
}
