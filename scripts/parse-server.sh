#!/usr/bin/env bash
# Starts, on 127.0.0.1 only, the servers that the app and its tests talk to, or stops them:
#   PostgreSQL 15 (Debian)    port 5433: a private cluster in $TIKFANS_RUN_DIR/pg (default /tmp/tikfans-servers), trust auth
#   Parse Server 9.10.0 (npm) http://127.0.0.1:1337/parse/ (appId tikfans-app, clientKey tikfans-client,
#                             masterKey tikfans-master), installed into target/parse-server from stubs/server/package*.json;
#                             client class creation on, the columns of stubs/server/schema.json added
#   TikTok profile stand-in   http://127.0.0.1:8089/ (stubs/server/tiktok_profiles.py, users in stubs/server/profiles.json)
# Usage: scripts/parse-server.sh [start]       installs what is missing, starts what is not running, waits until all answer
#        scripts/parse-server.sh stop          stops them (the data stays in the cluster)
#        scripts/parse-server.sh seed [FILE]   saves the rows of FILE ({"Class": [row, ...]}, default stubs/server/seed.json)
#                                              through Parse's REST API with the master key
set -euo pipefail
seed_file=${2:+$(realpath "$2")}
cd "$(dirname "$0")/.."
root=$PWD
run=${TIKFANS_RUN_DIR:-/tmp/tikfans-servers}
pg_port=5433
parse_port=1337
profiles_port=8089
parse_url=http://127.0.0.1:$parse_port/parse
app_id=tikfans-app
client_key=tikfans-client
master_key=tikfans-master

# True when URL answers with a 2xx status.
answers() {
  python3 -c 'import sys, urllib.request; urllib.request.urlopen(sys.argv[1], timeout=2).read()' "$1" 2>/dev/null
}

wait_for() { # NAME URL LOG
  for _ in $(seq 1 240); do
    answers "$2" && return 0
    sleep 0.5
  done
  echo "$1 did not answer at $2; last lines of $3:" >&2
  tail -n 30 "$3" >&2 || true
  exit 1
}

pg_bin() { ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1; }

# Runs a PostgreSQL command as postgres when root (PostgreSQL refuses to run as root).
as_pg() {
  if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi
}

start_pg() {
  if [ -z "$(pg_bin)" ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
  fi
  local bin data=$run/pg
  bin=$(pg_bin)
  mkdir -p "$data"
  if [ "$(id -u)" = 0 ]; then chown postgres: "$data"; fi
  chmod 700 "$data"
  [ -f "$data/PG_VERSION" ] || as_pg "$bin/initdb" -D "$data" -U postgres -A trust >/dev/null
  as_pg "$bin/pg_ctl" -D "$data" status >/dev/null 2>&1 ||
    as_pg "$bin/pg_ctl" -D "$data" -l "$data/server.log" -w \
      -o "-p $pg_port -k $data -c listen_addresses=127.0.0.1" start >/dev/null
  as_pg "$bin/psql" -h 127.0.0.1 -p $pg_port -U postgres -tAc \
    "SELECT 1 FROM pg_database WHERE datname = 'tikfans'" | grep -q 1 ||
    as_pg "$bin/createdb" -h 127.0.0.1 -p $pg_port -U postgres tikfans
}

start_parse() {
  answers "$parse_url/health" && return 0
  local dir=$root/target/parse-server
  if ! cmp -s stubs/server/package-lock.json "$dir/package-lock.json" || [ ! -e "$dir/node_modules/.bin/parse-server" ]; then
    mkdir -p "$dir"
    cp stubs/server/package.json stubs/server/package-lock.json "$dir/"
    (cd "$dir" && npm ci --no-audit --no-fund --loglevel=error)
  fi
  mkdir -p "$run/parse"
  # Started from $run/parse, so that Parse Server's ./logs folder lands there.
  (
    cd "$run/parse"
    nohup "$dir/node_modules/.bin/parse-server" --appId $app_id --clientKey $client_key \
      --masterKey $master_key --databaseURI "postgres://postgres@127.0.0.1:$pg_port/tikfans" \
      --host 127.0.0.1 --port $parse_port --mountPath /parse --allowClientClassCreation true \
      </dev/null >"$run/parse.log" 2>&1 &
    echo $! >"$run/parse.pid"
  )
  wait_for "Parse Server" "$parse_url/health" "$run/parse.log"
}

# Adds the columns of stubs/server/schema.json that the app queries but never writes: on PostgreSQL a query on a
# column that no row has yet set finds nothing, even with whereNotEqualTo.
apply_schema() {
  python3 - "$parse_url" stubs/server/schema.json $app_id $master_key <<'EOF'
import json, sys, urllib.error, urllib.request
url, path, app_id, master_key = sys.argv[1:]
headers = {"X-Parse-Application-Id": app_id, "X-Parse-Master-Key": master_key, "Content-Type": "application/json"}
with open(path, encoding="utf-8") as f:
    classes = json.load(f)
for class_name, fields in classes.items():
    try:
        existing = json.load(urllib.request.urlopen(urllib.request.Request(url + "/schemas/" + class_name, headers=headers)))
        method, missing = "PUT", {k: v for k, v in fields.items() if k not in existing["fields"]}
    except urllib.error.HTTPError as e:
        if e.code != 400:
            raise
        method, missing = "POST", fields
    if missing:
        body = json.dumps({"className": class_name, "fields": missing}).encode()
        urllib.request.urlopen(urllib.request.Request(url + "/schemas/" + class_name, data=body, headers=headers, method=method))
EOF
}

start_profiles() {
  local url=http://127.0.0.1:$profiles_port/node/share/user/@
  answers "$url" && return 0
  nohup python3 stubs/server/tiktok_profiles.py $profiles_port "$root/stubs/server/profiles.json" \
    </dev/null >"$run/profiles.log" 2>&1 & echo $! >"$run/profiles.pid"
  wait_for "TikTok profile stand-in" "$url" "$run/profiles.log"
}

stop_pid() { # NAME PART-OF-ITS-COMMAND-LINE
  local file=$run/$1.pid pid
  [ -f "$file" ] || return 0
  pid=$(cat "$file")
  if grep -qa "$2" "/proc/$pid/cmdline" 2>/dev/null; then
    kill "$pid"
    for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
  fi
  rm -f "$file"
}

case ${1:-start} in
  start)
    mkdir -p "$run"
    start_pg
    start_parse
    apply_schema
    start_profiles
    echo "Parse Server $parse_url/ (PostgreSQL 127.0.0.1:$pg_port), TikTok profile stand-in http://127.0.0.1:$profiles_port/"
    ;;
  stop)
    stop_pid profiles tiktok_profiles.py
    stop_pid parse .bin/parse-server
    bin=$(pg_bin)
    if [ -n "$bin" ] && [ -f "$run/pg/PG_VERSION" ] && as_pg "$bin/pg_ctl" -D "$run/pg" status >/dev/null 2>&1; then
      as_pg "$bin/pg_ctl" -D "$run/pg" -m fast -w stop >/dev/null
    fi
    ;;
  seed)
    python3 - "$parse_url" "${seed_file:-stubs/server/seed.json}" $app_id $master_key <<'EOF'
import json, sys, urllib.request
url, path, app_id, master_key = sys.argv[1:]
headers = {"X-Parse-Application-Id": app_id, "X-Parse-Master-Key": master_key, "Content-Type": "application/json"}
with open(path, encoding="utf-8") as f:
    classes = json.load(f)
for class_name, rows in classes.items():
    for row in rows:
        request = urllib.request.Request(url + "/classes/" + class_name, data=json.dumps(row).encode(), headers=headers)
        print(class_name, urllib.request.urlopen(request, timeout=30).read().decode())
EOF
    ;;
  *)
    echo "usage: $0 [start|stop|seed [FILE]]" >&2
    exit 2
    ;;
esac
