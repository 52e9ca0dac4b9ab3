#!/bin/sh
# Instala MariaDB si falta, lo inicia si no está corriendo y carga el esquema de help4travel.
# Se ejecuta como root desde la raíz del proyecto; se puede ejecutar de nuevo.
set -e
cd "$(dirname "$0")/.."

if ! command -v mariadbd-safe >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

# El código abre una conexión por consulta y deja muchas abiertas: hacen falta más de las 151 por defecto.
if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld
    chown mysql:mysql /run/mysqld
    mariadbd-safe --max-connections=2000 >/dev/null 2>&1 &
fi

i=0
until mariadb-admin ping >/dev/null 2>&1; do
    i=$((i + 1))
    if [ "$i" -gt 60 ]; then
        echo "MariaDB no responde" >&2
        exit 1
    fi
    sleep 1
done

mariadb < src/main/resources/help4travel.sql
echo "help4travel lista"
