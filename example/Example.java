/*
 * Wraps a two-object JSON array in a Request, prints it, round-trips it through in-memory Java
 * serialization, and prints the copy's second object and both factory-made requests.
 */
import java.io.*;

import org.json.JSONArray;
import org.json.JSONObject;

import request.Request;

public class Example {
	public static void main(String[] args) throws Exception {
		JSONArray arr = new JSONArray().put(new JSONObject().put("id", 1)).put(new JSONObject().put("id", 2));
		Request req = new Request("select", "SELECT * FROM users", arr, "ok");
		System.out.println(req);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(req);
		Request back = (Request) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// Index 1 is zero-based, so this prints the object with id 2.
		System.out.println("Read back: " + back.JSON().getJSONObject(1));
		System.out.println(Request.errorRequest());
		System.out.println(Request.returnRequest(arr));
	}
}
