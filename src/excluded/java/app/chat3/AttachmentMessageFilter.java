/*
 * Accepts a message stanza when it has content: a non-empty body, or else at least one
 * QBChatMessageExtension with a non-empty attachment list.
 */
package app.chat3;

import android.text.TextUtils;

import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatMessageExtension;

import java.util.Collection;

import org.jivesoftware.smack.filter.FlexibleStanzaTypeFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Пропускает сообщения с текстом или с вложениями.
 */
public class AttachmentMessageFilter extends FlexibleStanzaTypeFilter
{
	@Override
	public boolean acceptSpecific(Stanza stanza)
	{
		// The cast assumes this filter only receives Message stanzas.
		Message m = (Message)stanza;
		boolean hasContent = !TextUtils.isEmpty(m.getBody());
		if(!hasContent)
		{
			// проверяем вложения
			for(ExtensionElement ext : m.getExtensions())
			{
				if(ext instanceof QBChatMessageExtension)
				{
					Collection<QBAttachment> attachments = ((QBChatMessageExtension)ext).getAttachments();
					// A null or empty list leaves hasContent false and the scan goes on. For
					// example, an empty body with a single extension holding zero attachments is
					// rejected.
					hasContent = !(attachments == null || attachments.isEmpty());
					if(hasContent)
						break;
				}
			}
		}

		return hasContent;
	}
}
