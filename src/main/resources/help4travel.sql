-- Esquema de la base help4travel y su usuario. Se puede cargar de nuevo sin perder datos.
CREATE DATABASE IF NOT EXISTS help4travel CHARACTER SET utf8mb4 COLLATE utf8mb4_bin;
CREATE USER IF NOT EXISTS 'help4travel'@'localhost' IDENTIFIED BY 'help4travel';
GRANT ALL PRIVILEGES ON help4travel.* TO 'help4travel'@'localhost';
USE help4travel;

CREATE TABLE IF NOT EXISTS pais (
    nombre VARCHAR(100) PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS ciudad (
    nombre VARCHAR(100) PRIMARY KEY,
    nombrePais VARCHAR(100),
    FOREIGN KEY (nombrePais) REFERENCES pais (nombre) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS categoria (
    nombre VARCHAR(100) PRIMARY KEY,
    catPadre VARCHAR(100),
    FOREIGN KEY (catPadre) REFERENCES categoria (nombre) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS proveedor (
    nickname VARCHAR(100) PRIMARY KEY,
    nombre VARCHAR(100),
    apellido VARCHAR(100),
    mail VARCHAR(100),
    fechaNacimiento DATE,
    empresa VARCHAR(100),
    linkEmpresa VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS imagenproveedor (
    proveedor VARCHAR(100),
    imagen LONGBLOB,
    FOREIGN KEY (proveedor) REFERENCES proveedor (nickname) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS servicio (
    nombre VARCHAR(100),
    proveedor VARCHAR(100),
    descripcion TEXT,
    precio FLOAT,
    ciudadOrigen VARCHAR(100),
    ciudadDestino VARCHAR(100),
    PRIMARY KEY (proveedor, nombre),
    FOREIGN KEY (proveedor) REFERENCES proveedor (nickname) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS catservicio (
    servicio VARCHAR(100),
    proveedor VARCHAR(100),
    categoria VARCHAR(100),
    FOREIGN KEY (proveedor, servicio) REFERENCES servicio (proveedor, nombre) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS imagenesservicio (
    proveedor VARCHAR(100),
    servicio VARCHAR(100),
    imagen LONGBLOB,
    FOREIGN KEY (proveedor, servicio) REFERENCES servicio (proveedor, nombre) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS promociones (
    proveedor VARCHAR(100),
    nombre VARCHAR(100),
    porcentaje FLOAT,
    total FLOAT,
    PRIMARY KEY (proveedor, nombre),
    FOREIGN KEY (proveedor) REFERENCES proveedor (nickname) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS serpromocion (
    proveedor VARCHAR(100),
    promocion VARCHAR(100),
    servicio VARCHAR(100),
    FOREIGN KEY (proveedor, promocion) REFERENCES promociones (proveedor, nombre) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS cliente (
    nickname VARCHAR(100) PRIMARY KEY,
    nombre VARCHAR(100),
    apellido VARCHAR(100),
    mail VARCHAR(100),
    fechaNacimiento DATE,
    contrasena VARCHAR(255),
    imagen LONGBLOB
);

CREATE TABLE IF NOT EXISTS reserva (
    numero INT AUTO_INCREMENT PRIMARY KEY,
    fechaCreacion DATE,
    precioTotal FLOAT,
    estado VARCHAR(50),
    cliente VARCHAR(100),
    FOREIGN KEY (cliente) REFERENCES cliente (nickname) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS rs (
    numReserva INT,
    servicio VARCHAR(100),
    proveedor VARCHAR(100),
    fechaInicio DATE,
    fechaFin DATE,
    cantidad INT,
    FOREIGN KEY (numReserva) REFERENCES reserva (numero) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS rp (
    numReserva INT,
    promocion VARCHAR(100),
    proveedor VARCHAR(100),
    fechaInicio DATE,
    fechaFin DATE,
    cantidad INT,
    FOREIGN KEY (numReserva) REFERENCES reserva (numero) ON DELETE CASCADE
);
