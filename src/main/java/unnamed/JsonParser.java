/*
 * Turns JSON text from a Reader into nested Map and List objects, or into a single value, using a
 * table-driven scanner and a stack-based state machine. parse resets the shared lexer state,
 * installs the reader, and then calls nextToken once per step. nextToken fills the token field
 * from the lexer's buffer and refills that buffer from the reader when it runs out. parse acts on
 * each token according to status, keeping a stack of open containers beside a stack of their
 * states. When a container closes, stackTopState gives back the enclosing container's state.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.ParseException;
import org.json.simple.parser.Yytoken;

public class JsonParser
{
	/**
	 * Holds the buffer, read offsets, reader and lexical state shared across nextToken calls.
	 * parse resets it and installs a reader before any scanning.
	 */
	public JsonLexer lexer = new JsonLexer(null);

	public Yytoken token = null;

	/**
	 * Parser state: 0 at the start, 1 when a complete value waits for end of input, 2 in an
	 * object, 3 in an array, 4 after an object key, and -1 on error.
	 */
	public int status = 0;


	/**
	 * Scans the next token into {@link #token}, refilling the lexer's buffer from its reader as needed.
	 *
	 * @throws org.json.simple.parser.ParseException
	 * @throws java.io.IOException
	 */
	public final void nextToken() throws ParseException, IOException
	{
		// Local copies of the lexer's arrays and end offset. A refill can replace the buffer and
		// shift the offsets, so these copies are reloaded after one.
		JsonLexer lexer = this.lexer;
		int endRead = lexer.endRead;
		char[] buffer = lexer.buffer;
		char[] charMap = JsonLexer.CHAR_MAP;
		int[] transitions = JsonLexer.TRANSITIONS;
		int[] rowMap = JsonLexer.ROW_MAP;
		int[] attributes = JsonLexer.ATTRIBUTES;
		while (true)
		{
			int currentPos = lexer.markedPos;
			int position = lexer.position;
			// Advances the character offset by the length of the previous match (markedPos minus
			// the old startRead), so position points at the start of the token now being scanned.
			// ParseException reports this offset.
			lexer.position = currentPos - lexer.startRead + position;
			lexer.startRead = currentPos;
			lexer.currentPos = currentPos;
			// Each token starts in the start state of the current lexical state. Cases 4 and 13
			// switch between 0 outside strings and 2 inside them.
			lexer.state = JsonLexer.LEX_STATE[lexer.lexicalState];
			int markedPos = currentPos;
			int action = -1;
			scan:
			while (true)
			{
				int input;
				fetch:
				{
					if (currentPos < endRead)
					{
						input = buffer[currentPos];
						currentPos++;
					}
					else
					{
						if (lexer.atEof)
						{
							input = -1;
							break fetch;
						}
						lexer.currentPos = currentPos;
						lexer.markedPos = markedPos;
						// move the unconsumed text to the start of the buffer
						int startRead = lexer.startRead;
						// Slides the text of the token in progress to the front of the buffer and
						// shifts every offset by the same amount, so the free space after it can
						// be refilled.
						if (startRead > 0)
						{
							char[] oldBuffer = lexer.buffer;
							System.arraycopy(oldBuffer, startRead, oldBuffer, 0, lexer.endRead - startRead);
							int oldEndRead = lexer.endRead;
							int shift = lexer.startRead;
							lexer.endRead = oldEndRead - shift;
							lexer.currentPos -= shift;
							lexer.markedPos -= shift;
							lexer.startRead = 0;
						}
						int filled = lexer.currentPos;
						char[] current = lexer.buffer;
						// Reading has reached endRead here, so filled equals the used length; if
						// that still fills the buffer, its size doubles. For example, a token
						// filling a whole 16-char buffer moves into a 32-char one.
						if (filled >= current.length)
						{
							char[] larger = new char[filled * 2];
							System.arraycopy(current, 0, larger, 0, current.length);
							lexer.buffer = larger;
						}
						Reader reader = lexer.reader;
						char[] target = lexer.buffer;
						int end = lexer.endRead;
						int count = reader.read(target, end, target.length - end);
						boolean eof;
						if (count <= 0)
						{
							// A read of zero chars is followed by a single-char read. End of input
							// is only assumed when a read returns -1.
							if (count == 0)
							{
								int single = lexer.reader.read();
								if (single != -1)
								{
									lexer.buffer[lexer.endRead++] = (char) single;
									eof = false;
								}
								else
								{
									eof = true;
								}
							}
							else
							{
								eof = true;
							}
						}
						else
						{
							lexer.endRead += count;
							eof = false;
						}
						// Reloads the locals, because the refill may have moved the offsets and
						// replaced the buffer.
						int resumePos = lexer.currentPos;
						markedPos = lexer.markedPos;
						buffer = lexer.buffer;
						endRead = lexer.endRead;
						if (eof)
						{
							input = -1;
							break fetch;
						}
						input = buffer[resumePos];
						currentPos = resumePos + 1;
					}
					// charMap turns the char into a class, rowMap gives the current state's row
					// offset, and transitions gives the next state. A result of -1 means there is
					// no transition, so scanning stops at the last accepting state.
					int next = transitions[rowMap[lexer.state] + charMap[input]];
					if (next != -1)
					{
						lexer.state = next;
						int nextState = lexer.state;
						int attribute = attributes[nextState];
						// Attribute bit 1 marks an accepting state: markedPos and action remember
						// the match so far, which yields the longest match. If bit 8 is also set,
						// no longer match is possible and scanning stops at once.
						if ((attribute & 1) != 1)
						{
							continue;
						}
						if ((attribute & 8) != 8)
						{
							markedPos = currentPos;
							action = nextState;
							continue;
						}
						markedPos = currentPos;
						action = nextState;
					}
				}
				// The next token starts where the accepted match ends, so any characters read past
				// it are scanned again.
				lexer.markedPos = markedPos;
				if (action >= 0)
				{
					action = JsonLexer.ACTION[action];
				}
				Yytoken scanned;
				result:
				{
					StringBuffer out;
					int escaped;
					switch (action)
					{
						case 1:
							throw new ParseException(lexer.position, ParseException.ERROR_UNEXPECTED_CHAR, new Character(lexer.buffer[lexer.startRead]));
						case 2:
						{
							// Integer text becomes a Long. Text outside the long range makes
							// Long.valueOf throw a NumberFormatException.
							Long number = Long.valueOf(lexer.text());
							scanned = new Yytoken(0, number);
							break result;
						}
						case 3:
						case 25:
						case 26:
						case 27:
						case 28:
						case 29:
						case 30:
						case 31:
						case 32:
						case 33:
						case 34:
						case 35:
						case 36:
						case 37:
						case 38:
						case 39:
						case 40:
						case 41:
						case 42:
						case 43:
						case 44:
						case 45:
						case 46:
						case 47:
						case 48:
							// These actions discard the matched text. Breaking out of scan
							// restarts with a fresh token start at the next character.
							break scan;
						case 4:
						{
							// Opens a string: clears the shared buffer and switches to lexical
							// state 2, where the following actions build up the string's content.
							StringBuffer sb = lexer.stringBuffer;
							sb.delete(0, sb.length());
							lexer.begin(2);
							break scan;
						}
						case 5:
							scanned = new Yytoken(1, null);
							break result;
						case 6:
							scanned = new Yytoken(2, null);
							break result;
						case 7:
							scanned = new Yytoken(3, null);
							break result;
						case 8:
							scanned = new Yytoken(4, null);
							break result;
						case 9:
							scanned = new Yytoken(5, null);
							break result;
						case 10:
							scanned = new Yytoken(6, null);
							break result;
						case 11:
						{
							lexer.stringBuffer.append(lexer.text());
							break scan;
						}
						case 12:
							// Each escape action sets the char to add and leaves the switch,
							// falling to the shared append after it.
							out = lexer.stringBuffer;
							escaped = '\\';
							break;
						case 13:
							// The closing quote returns to lexical state 0 and emits the collected
							// text as a value token.
							lexer.begin(0);
							scanned = new Yytoken(0, lexer.stringBuffer.toString());
							break result;
						case 14:
							out = lexer.stringBuffer;
							escaped = '"';
							break;
						case 15:
							out = lexer.stringBuffer;
							escaped = '/';
							break;
						case 16:
						{
							lexer.stringBuffer.append('\b');
							break scan;
						}
						case 17:
							out = lexer.stringBuffer;
							escaped = '\f';
							break;
						case 18:
							out = lexer.stringBuffer;
							escaped = '\n';
							break;
						case 19:
							out = lexer.stringBuffer;
							escaped = '\r';
							break;
						case 20:
							out = lexer.stringBuffer;
							escaped = '\t';
							break;
						case 21:
						{
							Double number = Double.valueOf(lexer.text());
							scanned = new Yytoken(0, number);
							break result;
						}
						case 22:
							// A value token whose value is null, which is not the same as the -1
							// end-of-input token.
							scanned = new Yytoken(0, null);
							break result;
						case 23:
						{
							// Boolean.valueOf gives true only for "true", ignoring case; any other
							// text gives false.
							Boolean bool = Boolean.valueOf(lexer.text());
							scanned = new Yytoken(0, bool);
							break result;
						}
						case 24:
							// \\uXXXX escape
							try
							{
								int code = Integer.parseInt(lexer.text().substring(2), 16);
								lexer.stringBuffer.append((char) code);
								break scan;
							}
							catch (Exception e)
							{
								throw new ParseException(lexer.position, ParseException.ERROR_UNEXPECTED_EXCEPTION, e);
							}
						default:
						{
							// When there is no action and nothing was consumed at end of input,
							// input has ended normally: the lexer is marked at EOF and the result
							// is null.
							if (input == -1 && lexer.startRead == lexer.currentPos)
							{
								lexer.atEof = true;
								scanned = null;
								break result;
							}
							String message;
							try
							{
								message = JsonLexer.ERROR_MESSAGES[1];
							}
							catch (ArrayIndexOutOfBoundsException e)
							{
								message = JsonLexer.ERROR_MESSAGES[0];
							}
							// Any other state without an action raises an Error carrying a message
							// from the lexer's table, not a ParseException.
							throw new Error(message);
						}
					}
					out.append((char) escaped);
					break scan;
				}
				this.token = scanned;
				// A null result from end of input becomes a type -1 token, so parse never reads a
				// null token.
				if (this.token == null)
				{
					this.token = new Yytoken(-1, null);
				}
				return;
			}
		}
	}


	/**
	 * Parses JSON text from the reader.
	 * 
	 * @param in
	 * @return a Map, a List or a single value
	 * @throws java.io.IOException
	 * @throws org.json.simple.parser.ParseException
	 */
	public Object parse(Reader in) throws IOException, ParseException
	{
		// reset the lexer to the new source
		JsonLexer source = this.lexer;
		// Resets every offset and flag so the new reader is scanned from its start. The buffer
		// array itself is kept.
		source.reader = in;
		source.atEof = false;
		source.startRead = 0;
		source.endRead = 0;
		source.markedPos = 0;
		source.currentPos = 0;
		source.position = 0;
		source.lexicalState = 0;
		token = null;
		status = 0;

		// Holds one state per open container; the top is the state to resume.
		LinkedList<Integer> statusStack = new LinkedList<Integer>();

		// Holds the open containers, top first. In state 4 an object key sits above its map.
		LinkedList<Object> valueStack = new LinkedList<Object>();

		// token types: 0 value, 1 object start, 2 object end, 3 array start, 4 array end, 5 separator, 6 key separator, -1 end of input
		try
		{
			do
			{
				nextToken();
				switch (status)
				{
					case 0:
					{
						switch (token.type)
						{
							case 0:
							{
								// A lone top-level value such as 42 goes straight to state 1.
								// There only end of input may follow, and parse returns the value.
								status = 1;
								statusStack.addFirst(new Integer(status));
								valueStack.addFirst(token.value);
								break;
							}
							case 1:
							{
								status = 2;
								statusStack.addFirst(new Integer(status));
								Map newObject = createMap(null);
								valueStack.addFirst(newObject);
								break;
							}
							case 3:
							{
								status = 3;
								statusStack.addFirst(new Integer(status));
								List newArray = createList(null);
								valueStack.addFirst(newArray);
								break;
							}
							default:
							{
								// Any other first token is an error, including end of input on
								// empty text.
								status = -1;
								break;
							}
						}
						break;
					}
					case 1:
					{
						if (token.type == -1)
						{
							return valueStack.removeFirst();
						}
						else
						{
							throw new ParseException(lexer.position, ParseException.ERROR_UNEXPECTED_TOKEN, token);
						}
					}
					case 2:
					{
						switch (token.type)
						{
							case 0:
							{
								// Object keys must be strings; a number key, as in {1:2}, leads to
								// an error.
								if (token.value instanceof String)
								{
									String key = (String)token.value;
									valueStack.addFirst(key);
									status = 4;
									statusStack.addFirst(new Integer(status));
								}
								else
								{
									status = -1;
								}
								break;
							}
							case 2:
							{
								// Closing a nested container pops it and resumes the parent's
								// state. Closing the outermost one moves to state 1 and leaves it
								// on the value stack to be returned.
								if (valueStack.size() > 1)
								{
									statusStack.removeFirst();
									valueStack.removeFirst();
									status = stackTopState(statusStack);
								}
								else
								{
									status = 1;
								}
								break;
							}
							case 5:
							{
								// A comma needs no state change; the next key or value token
								// decides what happens.
								break;
							}
							default:
							{
								status = -1;
								break;
							}
						}
						break;
					}
					case 3:
					{
						switch (token.type)
						{
							// Scalars, including null, are appended to the array at the top of the
							// value stack.
							case 0:
							{
								((List)valueStack.getFirst()).add(token.value);
								break;
							}
							case 4:
							{
								if (valueStack.size() > 1)
								{
									statusStack.removeFirst();
									valueStack.removeFirst();
									status = stackTopState(statusStack);
								}
								else
								{
									status = 1;
								}
								break;
							}
							case 1:
							{
								// A nested object is added to its parent array first and then
								// pushed, so later tokens fill it in place.
								List val = (List)valueStack.getFirst();
								Map newObject = createMap(null);
								val.add(newObject);
								status = 2;
								statusStack.addFirst(new Integer(status));
								valueStack.addFirst(newObject);
								break;
							}
							case 3:
							{
								List val = (List)valueStack.getFirst();
								List newArray = createList(null);
								val.add(newArray);
								status = 3;
								statusStack.addFirst(new Integer(status));
								valueStack.addFirst(newArray);
								break;
							}
							case 5:
							{
								break;
							}
							default:
							{
								status = -1;
								break;
							}
						}
						break;
					}
					case 4:
					{
						switch (token.type)
						{
							case 0:
							{
								// Pops the key and its state, stores the value in the map beneath,
								// and returns to the map's state. Map.put keeps the later value
								// when a key repeats.
								statusStack.removeFirst();
								String key = (String)valueStack.removeFirst();
								Map parent = (Map)valueStack.getFirst();
								parent.put(key, token.value);
								status = stackTopState(statusStack);
								break;
							}
							case 1:
							{
								statusStack.removeFirst();
								String key = (String)valueStack.removeFirst();
								Map parent = (Map)valueStack.getFirst();
								Map newChild = createMap(null);
								parent.put(key, newChild);
								status = 2;
								statusStack.addFirst(new Integer(status));
								valueStack.addFirst(newChild);
								break;
							}
							case 3:
							{
								statusStack.removeFirst();
								String key = (String)valueStack.removeFirst();
								Map parent = (Map)valueStack.getFirst();
								List newArray = createList(null);
								parent.put(key, newArray);
								status = 3;
								statusStack.addFirst(new Integer(status));
								valueStack.addFirst(newArray);
								break;
							}
							case 6:
							{
								break;
							}
							default:
							{
								status = -1;
								break;
							}
						}
						break;
					}
					default:
					{
						status = -1;
						break;
					}
				}
				// Every state reports an invalid token the same way, using the lexer's current
				// offset.
				if (status == -1)
				{
					throw new ParseException(lexer.position, ParseException.ERROR_UNEXPECTED_TOKEN, token);
				}
			}
			while (token.type != -1);
		}
		catch (IOException ie)
		{
			throw ie;
		}
		throw new ParseException(lexer.position, ParseException.ERROR_UNEXPECTED_TOKEN, token);
	}

	public final int stackTopState(LinkedList stack)
	{
		// Returns -1 for an empty stack, which parse then reports as an error.
		if (stack.size() == 0)
		{
			return -1;
		}
		else
		{
			return (Integer)stack.getFirst();
		}
	}


	public final List createList(ContainerFactory source)
	{
		// Each call in parse passes null, so parse builds JsonArrayList and JSONObject containers.
		// A factory that returns null also falls back to these defaults, as does createMap.
		if (source == null)
		{
			return new JsonArrayList();
		}
		else
		{
			List r = source.creatArrayContainer();
			if (r == null)
			{
				return new JsonArrayList();
			}
			else
			{
				return r;
			}
		}
	}

	public final Map createMap(ContainerFactory source)
	{
		if (source == null)
		{
			return new JSONObject();
		}
		else
		{
			Map r = source.createObjectContainer();
			if (r == null)
			{
				return new JSONObject();
			}
			else
			{
				return r;
			}
		}
	}

}
