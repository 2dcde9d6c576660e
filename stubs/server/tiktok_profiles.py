# Stand-in for the TikTok profile API (node/share/user/@NAME) and profile page (@NAME) that the app reads at base_url.
"""Serves the users of a profiles file, read on every request, on 127.0.0.1.

GET /node/share/user/@NAME  JSON {statusCode, userInfo, errMsg} (ApiServices.getProfile -> UserResponseModel)
GET /@NAME                  HTML page whose <script id="__NEXT_DATA__"> holds {"props": {"pageProps": {"userInfo": ...}}}
                            (UserInfoParser)
An unknown NAME gets the same answers without userInfo, which the app takes as "user not found".

Usage: python3 tiktok_profiles.py [PORT [PROFILES_FILE]]   (defaults: 8089, profiles.json beside this file)
"""
import html
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

API_PREFIX = "/node/share/user/@"
PAGE_PREFIX = "/@"


def find_user(profiles_file, name):
    """The userInfo ({user, stats}) whose user.uniqueId is name, or None."""
    with open(profiles_file, encoding="utf-8") as f:
        profiles = json.load(f)
    for user_info in profiles:
        if user_info.get("user", {}).get("uniqueId") == name:
            return user_info
    return None


def api_body(user_info):
    if user_info is None:
        return {"statusCode": 404, "errMsg": "user not found"}
    return {"statusCode": 0, "userInfo": user_info, "errMsg": ""}


def page_body(name, user_info):
    page_props = {} if user_info is None else {"userInfo": user_info}
    # "</" is escaped so that no text in the data can end the script element early.
    data = json.dumps({"props": {"pageProps": page_props}}).replace("</", "<\\/")
    return (
        "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>@%s</title></head><body>\n"
        "<script id=\"__NEXT_DATA__\" type=\"application/json\">%s</script>\n</body></html>\n"
        % (html.escape(name), data)
    )


class Handler(BaseHTTPRequestHandler):
    profiles_file = None

    def do_GET(self):
        path = unquote(urlsplit(self.path).path)
        if path.startswith(API_PREFIX):
            name = path[len(API_PREFIX):]
            body = json.dumps(api_body(find_user(self.profiles_file, name)))
            self.send(200, "application/json; charset=utf-8", body)
        elif path.startswith(PAGE_PREFIX):
            name = path[len(PAGE_PREFIX):]
            self.send(200, "text/html; charset=utf-8", page_body(name, find_user(self.profiles_file, name)))
        else:
            self.send(404, "text/plain; charset=utf-8", "not found\n")

    def send(self, status, content_type, text):
        data = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    here = os.path.dirname(os.path.abspath(__file__))
    Handler.profiles_file = sys.argv[2] if len(sys.argv) > 2 else os.path.join(here, "profiles.json")
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()


if __name__ == "__main__":
    main()
