#!/usr/bin/env bash
# Instala MariaDB si falta, lo arranca en esta maquina y crea de nuevo la base exampleco
# desde db/exampleco.sql, con la clave de root que tiene ADConexionMySQL.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi

# Sin gestor de servicios: el servidor corre en segundo plano hasta que responde.
if ! mysqladmin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    nohup mysqld_safe >/dev/null 2>&1 &
    for _ in $(seq 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
    mysqladmin ping --silent >/dev/null
fi

clave=$(sed -n 's/.*String password = "\(.*\)";.*/\1/p' src/main/java/LORVOTIA/AccesoDatos/ADConexionMySQL.java)
mariadb -uroot <<SQL
ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('$clave') OR unix_socket;
DROP DATABASE IF EXISTS exampleco;
CREATE DATABASE exampleco CHARACTER SET utf8mb4;
SQL
mariadb -uroot exampleco < db/exampleco.sql
