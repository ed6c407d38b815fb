#!/usr/bin/env bash
# Stand-in for the DAP server's database: starts MariaDB if needed, listening on 127.0.0.1 and on
# 127.0.0.2 (server B of a dual run; restarts it once to add that address), makes database and
# user dap if missing, then loads stubs/dap.sql. Re-runnable. User dap (from localhost and 127.0.0.1)
# has no password, or the one PowerViewDB sends to any address but 127.0.0.1: '<db-password>'.
set -e
cd "$(dirname "$0")"
if ! mariadb -u dap -p'<db-password>' -h 127.0.0.2 dap -e 'select 1' >/dev/null 2>&1; then
	printf '[mariadbd]\nbind-address = 127.0.0.1,127.0.0.2\n' >/etc/mysql/mariadb.conf.d/60-dap.cnf
	mariadb -N -e 'select @@bind_address' 2>/dev/null | grep -q 127.0.0.2 || mariadb-admin shutdown >/dev/null 2>&1 || true
	if ! mariadb-admin ping >/dev/null 2>&1; then
		service mariadb start >/dev/null 2>&1 || { mkdir -p /run/mysqld; chown mysql: /run/mysqld; (mysqld_safe >/dev/null 2>&1 &); }
		for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
	fi
	auth="IDENTIFIED VIA mysql_native_password USING PASSWORD('') OR mysql_native_password USING PASSWORD('<db-password>')"
	mariadb <<SQL
CREATE DATABASE IF NOT EXISTS dap;
CREATE OR REPLACE USER 'dap'@'localhost' $auth, 'dap'@'127.0.0.1' $auth;
GRANT ALL ON dap.* TO 'dap'@'localhost', 'dap'@'127.0.0.1';
GRANT ALL ON daplocal.* TO 'dap'@'localhost', 'dap'@'127.0.0.1';
SQL
fi
mariadb -u dap -h 127.0.0.1 dap < dap.sql
