/*
 * Signs up a new user by sending a POST with the user's login, email and password. It then copies
 * the server-assigned id onto the same QBUser and passes it to SessionManager in a
 * UserSignedUpEvent. The constructor prepares the parser for QBUserWrap responses before it stores
 * the user.
 */
package app.session;

import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.users.deserializer.QBStringifyArrayListDeserializer;
import com.quickblox.users.model.QBUser;
import com.quickblox.users.model.QBUserWrap;

import java.util.Map;

public class SignUpRequest extends b.j.c.m.b_2<QBUser> {
    public QBUser user;

    public SignUpRequest(QBUser user) {
        ((QBJsonParser) g).initParser(QBUserWrap.class, b.j.c.k.b_2.class, new QBStringifyArrayListDeserializer());
        this.user=user;
        super.a_5=user;
    }

    @Override
    public void a(RestRequest request) {
        request.setMethod(b.j.c.g_2.POST);
    }

    @Override
    public void b() {
        // Take over the id assigned by the server, if a result was received
        user.setId(j==null?0:((QBUser) j).getId());
        UserSignedUpEvent userSignedUpEvent =new UserSignedUpEvent(user);
        SessionManager.getInstance().onUserSignedUp(userSignedUpEvent);
    }

    @Override
    public void b(RestRequest request) {
        Map<String, Object> args=request.getParameters();
        a(args, "login", user.getLogin());
        a(args, "email", user.getEmail());
        a(args, "password", user.getPassword());
    }

    public String c() {
        return a("login");
    }
}
