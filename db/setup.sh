#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when missing, starts it, creates the database user named
# in src/main/resources/database.properties and loads src/main/resources/manager_new.sql.
set -euo pipefail
cd "$(dirname "$0")/.."
props=src/main/resources/database.properties
user=$(sed -n 's/^jdbc.username=//p' "$props")
password=$(sed -n 's/^jdbc.password=//p' "$props")

if [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server
fi
if ! mariadb-admin ping --silent 2>/dev/null; then
  service mariadb start
fi
mariadb < src/main/resources/manager_new.sql
mariadb -e "CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
  GRANT ALL PRIVILEGES ON manager_new.* TO '$user'@'localhost';"
