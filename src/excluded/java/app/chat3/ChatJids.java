package app.chat3;

import com.quickblox.users.model.QBUser;

import app.session.AppConfig;

/**
 * Singleton that holds the chat domain. The domain is read once from AppConfig when the enum is
 * first used, so later config changes are not picked up.
 */
public enum  ChatJids
{
	INSTANCE;

	public String domain;

	public String mucJidSuffix()
	{
		return "@muc." + domain;
	}

	ChatJids()
	{
		this.domain = AppConfig.getInstance().getChatEndpoint();
	}



	/**
	 * Строит JID для пользователя чата.
	 *
	 * @param userId идентификатор пользоваьеля
	 */
	public String toJid(int userId)
	{
		// Example: user 42 with app id 7 gives "42-7@" followed by the domain.
		return toJidForUser(new QBUser(userId)) + "@" + domain;
	}



	/**
	 * Преобразует экземпляр пользователя в JID.
	 *
	 * @param user пльзователь
	 */
	public String toJidForUser(QBUser user)
	{
		int id = user.getId();
		String appId = AppConfig.getInstance().appId;
		return String.format("%s-%s", id, appId);
	}



	/**
	 * Разбирает JID и возвращает идентификатор пользователя из него.
	 * Bare-JID и Full-JID оба поддерживаются.
	 *
	 * @param jid jid пользоваьеля чата
	 *
	 * @return идентификатор пользователя
	 */
	public int parseUserId(String jid)
	{
		// Drops the resource first, then keeps the text before the first "-", so "42-7@host/res"
		// yields 42. A jid without a "-" or a numeric prefix gives -1.
		String jidWithoutDomain = jid.split("/")[0];
		String userPart = jidWithoutDomain.split("-")[0];

		try
		{
			return Integer.parseInt(userPart);
		}
		catch(NumberFormatException e)
		{
			return -1;
		}

	}


	/**
	 * Вытаскивает имя ресурса из JID-строки.
	 *
	 * @param jid JID
	 * @return имя ресурса
	 */
	public String getResource(String jid)
	{
		if(jid.contains("/"))
		{
			String[] parts = jid.split("/");
			// split drops trailing empty strings, so "a@host/" has one part and returns null.
			if(parts.length > 1)
				return parts[1];
		}

		return null;
	}



	/**
	 * Разбирает числовой идентификатор ресурса из JID.
	 *
	 * @param jid jid
	 *
	 * @return идентификатор ресурса
	 */
	public Integer getResourceId(String jid)
	{
		Integer resourceId = null;

		if(jid.contains("/"))
		{
			String[] parts = jid.split("/");

			String resourceString = parts[1];
			try
			{
				resourceId = Integer.valueOf(resourceString);
			}
			catch(NumberFormatException ignored)
			{

			}
		}

		return resourceId;
	}



	/**
	 * Проеряет, принадлежит ли указанный JID текущему домену.
	 *
	 * @param jid jid чата
	 *
	 * @return принадлежность дамену
	 */
	public boolean belongsToDomain(String jid)
	{
		// This is a substring check, not a host comparison: any jid containing "@" followed by the
		// domain text matches.
		return jid.contains("@" + domain);
	}
}
