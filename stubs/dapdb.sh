#!/usr/bin/env bash
# Stand-in for the DAP server's database: starts MariaDB if needed, makes database and user dap
# (no password, from localhost and 127.0.0.1) if missing, then loads stubs/dap.sql. Re-runnable.
set -e
cd "$(dirname "$0")"
if ! mariadb -u dap -h 127.0.0.1 dap -e 'select 1' >/dev/null 2>&1; then
	if ! mariadb-admin ping >/dev/null 2>&1; then
		service mariadb start >/dev/null 2>&1 || { mkdir -p /run/mysqld; chown mysql: /run/mysqld; (mysqld_safe >/dev/null 2>&1 &); }
		for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
	fi
	mariadb <<SQL
CREATE DATABASE IF NOT EXISTS dap;
CREATE USER IF NOT EXISTS 'dap'@'localhost', 'dap'@'127.0.0.1';
GRANT ALL ON dap.* TO 'dap'@'localhost', 'dap'@'127.0.0.1';
GRANT ALL ON daplocal.* TO 'dap'@'localhost', 'dap'@'127.0.0.1';
SQL
fi
mariadb -u dap -h 127.0.0.1 dap < dap.sql
