package app.chat3;

import javax.security.auth.callback.CallbackHandler;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.sasl.SASLMechanism;
import org.jivesoftware.smack.sasl.packet.SaslStreamElements;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jivesoftware.smack.util.stringencoder.Base64;

public class PlainFastMechanism extends SASLMechanism
{
	@Override
	public void authenticateInternal(CallbackHandler callbackHandler) throws SmackException
	{
		throw new UnsupportedOperationException("CallbackHandler not (yet) supported");
	}



	@Override
	public void authenticateInternal() throws SmackException
	{
	}



	@Override
	public byte[] getAuthenticationText() throws SmackException
	{
		return new byte[0];
	}



	@Override
	public void authenticate() throws SmackException
	{
		String authcid = authenticationId;
		String passw = password;

		// определить текущий ресурс
		String resource = ((XMPPTCPConnection)connection).getResource();

		XmlStringBuilder auth = new XmlStringBuilder();
		auth.halfOpenElement("password").rightAngleBracket().append(Base64.encode("\u0000" + authcid + "\u0000" + passw))
				.closeElement("password");

		auth.halfOpenElement("resource").rightAngleBracket().append(resource).closeElement("resource");

		String authxml = auth.toString();

		connection.send(new SaslStreamElements.AuthMechanism("PLAIN_FAST", authxml));
	}



	@Override
	public void checkIfSuccessfulOrThrow() throws SmackException
	{
	}



	@Override
	public String getName()
	{
		return "PLAIN_FAST";
	}



	@Override
	public SASLMechanism newInstance()
	{
		return new PlainFastMechanism();
	}



	@Override
	public int getPriority()
	{
		return 400;
	}
}
