#!/usr/bin/env bash
# Starts PostgreSQL and, on it, the app's Parse Server on 127.0.0.1:1337/parse in the background;
# does nothing when the server already answers. Run `npm ci` here once first.
set -euo pipefail
cd "$(dirname "$0")"
health=http://127.0.0.1:1337/parse/health
curl -sf "$health" >/dev/null && exit 0
version=$(ls /etc/postgresql | sort -n | tail -1)
pg_ctlcluster "$version" main start 2>/dev/null || pg_ctlcluster "$version" main status >/dev/null
psql_postgres() { runuser -u postgres -- psql -tAc "$1"; }
[ "$(psql_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'parse'")" = 1 ] ||
  psql_postgres "CREATE ROLE parse LOGIN PASSWORD 'parse'"
[ "$(psql_postgres "SELECT 1 FROM pg_database WHERE datname = 'parse'")" = 1 ] ||
  psql_postgres "CREATE DATABASE parse OWNER parse"
nohup npx parse-server --appId eventapp --masterKey eventapp-master \
  --databaseURI postgres://parse:parse@127.0.0.1:5432/parse \
  --host 127.0.0.1 --port 1337 --mountPath /parse > parse-server.log 2>&1 &
for _ in $(seq 60); do
  curl -sf "$health" >/dev/null && exit 0
  sleep 1
done
echo "Parse Server did not start; see server/parse-server.log" >&2
exit 1
